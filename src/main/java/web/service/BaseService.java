/*
 * Supplies subclasses with a JDBC connection built from the driver, url, user and password keys of
 * db.properties, returning the stored object on each later call.
 */
package web.service;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public abstract class BaseService {

	// one connection, shared by every service, opened from db.properties on first use
	private static Connection connection;

	/**
	 * synchronized so two threads making the first call cannot both see null and connect twice.
	 */
	protected static synchronized Connection getConnection() throws SQLException {
		if (connection == null) {
			Properties props = new Properties();
			try (InputStream in = BaseService.class.getResourceAsStream("/db.properties")) {
				props.load(in);
				Class.forName(props.getProperty("driver"));
			} catch (IOException | ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			connection = DriverManager.getConnection(props.getProperty("url"), props.getProperty("user"), props.getProperty("password"));
		}
		return connection;
	}
}

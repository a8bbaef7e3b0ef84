#!/bin/bash
# Sets up userFut's PostgreSQL database on this machine; run as root, again and again without harm.
set -e
schema="$(cd "$(dirname "$0")" && pwd)/schema.sql"
cd /

# start this machine's cluster where it is down
pg_lsclusters -h | while read -r version cluster port status rest; do
	[ "$status" = online ] || pg_ctlcluster "$version" "$cluster" start
done

query() {
	runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 -tAc "$1"
}

[ -n "$(query "select 1 from pg_roles where rolname = 'userfut'")" ] || query "create role userfut login password 'userfut'"
if [ -z "$(query "select 1 from pg_database where datname = 'userfut'")" ]; then
	query "create database userfut owner userfut"
	PGPASSWORD=userfut psql -q -v ON_ERROR_STOP=1 -h localhost -U userfut -d userfut -f "$schema"
fi

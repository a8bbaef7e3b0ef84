-- userFut schema: the column order is the one that the services' "select *" readers expect.
-- pgcrypto hashes the users' senha.
create extension pgcrypto;

create table usuario (
	id serial primary key,
	login varchar(50) not null unique,
	senha varchar(60) not null
);

create table assunto (
	id serial primary key,
	nome varchar(100) not null,
	competicao varchar(100) not null
);

create table noticia (
	id serial primary key,
	id_usuario int not null references usuario,
	id_assunto int not null references assunto,
	titulo varchar(200) not null,
	texto text not null
);

create table contato (
	id serial primary key,
	id_usuario int not null references usuario,
	titulo varchar(200) not null,
	texto text not null
);

create table avaliacao (
	id_noticia int not null references noticia,
	id_usuario int not null references usuario,
	ponto int not null,
	primary key (id_noticia, id_usuario)
);

insert into assunto (nome, competicao) values
	('Flamengo', 'Campeonato Brasileiro'),
	('Palmeiras', 'Campeonato Brasileiro'),
	('Seleção Brasileira', 'Copa do Mundo'),
	('Real Madrid', 'Liga dos Campeões');

-- the user to log in with
insert into usuario (login, senha) values ('torcedor', crypt('futebol', gen_salt('bf')));

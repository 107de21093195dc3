create table if not exists gg_bigcolumn (
    id varchar(64) primary key,
    tablename varchar(100),
    columnname varchar(100),
    zdz clob,
    xgsj bigint,
    xgr varchar(64),
    xgrmc varchar(100),
    beiz varchar(500)
);

create table if not exists gg_file (
    id varchar(64) primary key,
    filegroup varchar(255),
    name varchar(255),
    path varchar(1000),
    rootid varchar(64),
    sxh int
);

create table if not exists gg_rootfile (
    id varchar(64) primary key,
    rootpath varchar(1000)
);

create table if not exists gg_wjzhjl (
    id varchar(64) primary key,
    filegroup varchar(255),
    zt varchar(20)
);

create table if not exists wj_server (
    id varchar(64) primary key,
    arg2 varchar(255),
    flag varchar(20)
);

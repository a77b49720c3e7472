#!/usr/bin/env bash
# Brings up MariaDB (installing Debian's mariadb-server where nothing answers on 127.0.0.1:3306),
# then creates each part's database and user and loads its schema. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")"
if ! (exec 3<>/dev/tcp/127.0.0.1/3306) 2>/dev/null; then
  if ! command -v mariadbd >/dev/null && [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
  fi
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd -- --user=mysql --bind-address=127.0.0.1
  for _ in $(seq 60); do (exec 3<>/dev/tcp/127.0.0.1/3306) 2>/dev/null && break; sleep 1; done
fi
mysql=$(command -v mariadb || command -v mysql)
load() { # database, user, schema file
  "$mysql" -uroot <<SQL
CREATE DATABASE IF NOT EXISTS $1 CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$2'@'localhost' IDENTIFIED BY '$2';
CREATE USER IF NOT EXISTS '$2'@'%' IDENTIFIED BY '$2';
GRANT ALL ON $1.* TO '$2'@'localhost';
GRANT ALL ON $1.* TO '$2'@'%';
SQL
  "$mysql" -uroot --default-character-set=utf8mb4 "$1" < "$3"
}
load qualevik qualevik 001_qualevik/src/main/sql/qualevik.sql
load maverick maverick 002_maverick/src/main/sql/maverick.sql

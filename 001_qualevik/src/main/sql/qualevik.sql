-- The console's and the web form's tables and stored procedures (database qualevik).
CREATE TABLE IF NOT EXISTS mst_user (
  id VARCHAR(20) PRIMARY KEY,
  password VARCHAR(64) NOT NULL,
  operator_name VARCHAR(20),
  role VARCHAR(20),
  role_text VARCHAR(100),
  last_password_change DATETIME,
  initial_password BOOLEAN NOT NULL DEFAULT FALSE,
  lock_flag BOOLEAN NOT NULL DEFAULT FALSE,
  failed_count INT NOT NULL DEFAULT 0,
  last_login_date DATETIME,
  last_login_date2 DATETIME,
  date_created DATETIME,
  disabled BOOLEAN NOT NULL DEFAULT FALSE
);

CREATE TABLE IF NOT EXISTS login_log (
  operator_id VARCHAR(20),
  login_successful BOOLEAN,
  login_date DATETIME,
  ip_address VARCHAR(64),
  session_id VARCHAR(128)
);

CREATE TABLE IF NOT EXISTS download_log (
  operator_id VARCHAR(20),
  download_filename VARCHAR(100),
  download_count INT,
  download_date DATETIME,
  ip_address VARCHAR(64),
  session_id VARCHAR(128)
);

CREATE TABLE IF NOT EXISTS request_data (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sei_kanji VARCHAR(20),
  mei_kanji VARCHAR(20),
  sei_kana VARCHAR(20),
  mei_kana VARCHAR(20),
  birth_date VARCHAR(8),
  gender INT,
  gender_text VARCHAR(10),
  zip1 VARCHAR(3),
  zip2 VARCHAR(4),
  address1 VARCHAR(30),
  address2 VARCHAR(30),
  address3 VARCHAR(40),
  address4 VARCHAR(40),
  tel1 VARCHAR(10),
  tel2 VARCHAR(10),
  tel3 VARCHAR(10),
  e_tel1 VARCHAR(10),
  e_tel2 VARCHAR(10),
  e_tel3 VARCHAR(10),
  e_mail VARCHAR(50),
  occupation INT,
  occupation_text VARCHAR(20),
  request_date DATETIME,
  ip_address VARCHAR(64),
  session_id VARCHAR(128),
  status INT,
  status_text VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS status_history (
  id INT,
  old_status INT,
  old_status_text VARCHAR(20),
  new_status INT,
  new_status_text VARCHAR(20),
  comment VARCHAR(256),
  create_date DATETIME,
  operator_id VARCHAR(20)
);

-- admin / Admin123, every role
INSERT IGNORE INTO mst_user (id, password, operator_name, role, role_text, last_password_change, date_created)
VALUES ('admin', '3b612c75a7b5048a435fb6ec81e52ff92d6d795a8b5a9c17070f6a63c97a53b2', '管理者',
        '1,2,3,4', 'Read,Write,CSV Download,User Manager', NOW(), NOW());

DELIMITER //

DROP PROCEDURE IF EXISTS execute_login //
CREATE PROCEDURE execute_login(p_id VARCHAR(20), p_successful BOOLEAN, p_failed_count INT,
    p_lock_flag BOOLEAN, p_ip_address VARCHAR(64), p_session_id VARCHAR(128))
BEGIN
  INSERT INTO login_log (operator_id, login_successful, login_date, ip_address, session_id)
  VALUES (p_id, p_successful, NOW(), p_ip_address, p_session_id);
  -- last_login_date2 is set first, so it takes the old last_login_date
  UPDATE mst_user SET failed_count = p_failed_count, lock_flag = p_lock_flag,
    last_login_date2 = IF(p_successful, last_login_date, last_login_date2),
    last_login_date = IF(p_successful, NOW(), last_login_date)
  WHERE id = p_id;
END //

DROP PROCEDURE IF EXISTS update_password //
CREATE PROCEDURE update_password(p_id VARCHAR(20), p_password VARCHAR(64), p_initial_password BOOLEAN)
BEGIN
  UPDATE mst_user SET password = p_password, initial_password = p_initial_password,
    last_password_change = NOW()
  WHERE id = p_id;
END //

DROP PROCEDURE IF EXISTS insert_mst_user //
CREATE PROCEDURE insert_mst_user(p_id VARCHAR(20), p_password VARCHAR(64), p_operator_name VARCHAR(20),
    p_role VARCHAR(20), p_role_text VARCHAR(100))
BEGIN
  INSERT INTO mst_user (id, password, operator_name, role, role_text, last_password_change,
    initial_password, lock_flag, failed_count, date_created, disabled)
  VALUES (p_id, p_password, p_operator_name, p_role, p_role_text, NOW(), TRUE, FALSE, 0, NOW(), FALSE);
END //

DROP PROCEDURE IF EXISTS update_mst_user //
CREATE PROCEDURE update_mst_user(p_id VARCHAR(20), p_operator_name VARCHAR(20), p_role VARCHAR(20),
    p_role_text VARCHAR(100), p_lock BOOLEAN, p_disabled BOOLEAN)
BEGIN
  UPDATE mst_user SET operator_name = p_operator_name, role = p_role, role_text = p_role_text,
    lock_flag = p_lock, disabled = p_disabled
  WHERE id = p_id;
END //

DROP PROCEDURE IF EXISTS insert_status_history //
CREATE PROCEDURE insert_status_history(p_id INT, p_old_status INT, p_old_status_text VARCHAR(20),
    p_new_status INT, p_new_status_text VARCHAR(20), p_comment VARCHAR(256), p_operator_id VARCHAR(20))
BEGIN
  INSERT INTO status_history (id, old_status, old_status_text, new_status, new_status_text, comment,
    create_date, operator_id)
  VALUES (p_id, p_old_status, p_old_status_text, p_new_status, p_new_status_text, p_comment, NOW(),
    p_operator_id);
  UPDATE request_data SET status = p_new_status, status_text = p_new_status_text WHERE id = p_id;
END //

DROP PROCEDURE IF EXISTS insert_download_log //
CREATE PROCEDURE insert_download_log(p_operator_id VARCHAR(20), p_download_filename VARCHAR(100),
    p_download_count INT, p_ip_address VARCHAR(64), p_session_id VARCHAR(128))
BEGIN
  INSERT INTO download_log (operator_id, download_filename, download_count, download_date, ip_address,
    session_id)
  VALUES (p_operator_id, p_download_filename, p_download_count, NOW(), p_ip_address, p_session_id);
END //

DROP PROCEDURE IF EXISTS insert_request_data //
CREATE PROCEDURE insert_request_data(OUT p_id INT, p_sei_kanji VARCHAR(20), p_mei_kanji VARCHAR(20),
    p_sei_kana VARCHAR(20), p_mei_kana VARCHAR(20), p_birth_date VARCHAR(8), p_gender INT,
    p_gender_text VARCHAR(10), p_zip1 VARCHAR(3), p_zip2 VARCHAR(4), p_address1 VARCHAR(30),
    p_address2 VARCHAR(30), p_address3 VARCHAR(40), p_address4 VARCHAR(40), p_tel1 VARCHAR(10),
    p_tel2 VARCHAR(10), p_tel3 VARCHAR(10), p_e_tel1 VARCHAR(10), p_e_tel2 VARCHAR(10), p_e_tel3 VARCHAR(10),
    p_e_mail VARCHAR(50), p_occupation INT, p_occupation_text VARCHAR(20), p_ip_address VARCHAR(64),
    p_session_id VARCHAR(128))
BEGIN
  INSERT INTO request_data (sei_kanji, mei_kanji, sei_kana, mei_kana, birth_date, gender, gender_text, zip1,
    zip2, address1, address2, address3, address4, tel1, tel2, tel3, e_tel1, e_tel2, e_tel3, e_mail,
    occupation, occupation_text, request_date, ip_address, session_id, status, status_text)
  VALUES (p_sei_kanji, p_mei_kanji, p_sei_kana, p_mei_kana, p_birth_date, p_gender, p_gender_text, p_zip1,
    p_zip2, p_address1, p_address2, p_address3, p_address4, p_tel1, p_tel2, p_tel3, p_e_tel1, p_e_tel2,
    p_e_tel3, p_e_mail, p_occupation, p_occupation_text, NOW(), p_ip_address, p_session_id, 0, '正常');
  SET p_id = LAST_INSERT_ID();
END //

DELIMITER ;

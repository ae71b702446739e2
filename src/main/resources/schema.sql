-- Schema of the examination database (MariaDB), with the one system user the drivers rely on.
-- Loading it drops and recreates the database: mariadb -u root < src/main/resources/schema.sql
DROP DATABASE IF EXISTS examination;
CREATE DATABASE examination CHARACTER SET utf8mb4;
USE examination;

CREATE TABLE system_user (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  uuid VARCHAR(40) NOT NULL,
  deleted BOOLEAN NOT NULL DEFAULT 0,
  first_name VARCHAR(100),
  middle_name VARCHAR(100),
  user_name VARCHAR(100) NOT NULL UNIQUE,
  password VARCHAR(200) NOT NULL,
  salt VARCHAR(240),
  enabled BOOLEAN NOT NULL DEFAULT 1
);

-- Columns shared by every audited table (AbstractPOJO)
-- id, uuid, deleted, created_by, updated_by, creation_date, update_date

CREATE TABLE privilege (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  name VARCHAR(50) NOT NULL UNIQUE,
  description VARCHAR(250) NOT NULL,
  url VARCHAR(2000)
);

CREATE TABLE role (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  name VARCHAR(50) NOT NULL UNIQUE,
  description VARCHAR(250) NOT NULL
);

CREATE TABLE role_has_role (
  Role_id INT NOT NULL,
  Role_id1 INT NOT NULL,
  PRIMARY KEY (Role_id, Role_id1)
);

CREATE TABLE role_has_privilege (
  Role_id INT NOT NULL,
  Privilege_id INT NOT NULL,
  PRIMARY KEY (Role_id, Privilege_id)
);

CREATE TABLE systemuser_has_role (
  SystemUser_id INT NOT NULL,
  Role_id INT NOT NULL,
  PRIMARY KEY (SystemUser_id, Role_id)
);

CREATE TABLE branch (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  Privillage_id INT NOT NULL,
  name VARCHAR(100) NOT NULL UNIQUE,
  description VARCHAR(250) NOT NULL,
  legacy_id BIGINT
);

CREATE TABLE content_type (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  name VARCHAR(100) NOT NULL UNIQUE,
  description VARCHAR(250) NOT NULL
);

CREATE TABLE exam_template (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  name VARCHAR(200) NOT NULL,
  code VARCHAR(100) NOT NULL UNIQUE,
  description VARCHAR(500)
);

CREATE TABLE exam_template_part (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  name VARCHAR(200) NOT NULL,
  code VARCHAR(100) NOT NULL UNIQUE,
  description VARCHAR(500),
  duration INT NOT NULL,
  view_order INT NOT NULL
);

CREATE TABLE exam_template_has_exam_template_part (
  exam_Template_id INT NOT NULL,
  exam_Template_Part_id INT NOT NULL,
  PRIMARY KEY (exam_Template_id, exam_Template_Part_id)
);

CREATE TABLE question_category (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  name VARCHAR(100) NOT NULL UNIQUE,
  description VARCHAR(250) NOT NULL
);

CREATE TABLE exam_template_part_has_question_category (
  Exam_Template_Part_id INT NOT NULL,
  Question_Category_id INT NOT NULL,
  PRIMARY KEY (Exam_Template_Part_id, Question_Category_id)
);

CREATE TABLE question_complexity (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  name VARCHAR(100) NOT NULL,
  degree INT NOT NULL,
  description VARCHAR(500)
);

CREATE TABLE exam_template_part_has_question_complexity (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  Question_Complexity_id INT NOT NULL,
  Exam_Template_Part_id INT NOT NULL,
  number_of_Questions INT NOT NULL
);

CREATE TABLE question_header (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  value VARCHAR(500) NOT NULL
);

CREATE TABLE question (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  Question_Complexity_id INT NOT NULL,
  Question_Category_id INT NOT NULL,
  Question_Header_id INT NOT NULL,
  number_of_answers INT NOT NULL,
  grade INT NOT NULL,
  format_displayed BOOLEAN NOT NULL,
  permenant BOOLEAN NOT NULL
);

CREATE TABLE question_body_key (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  Question_id INT NOT NULL,
  Content_Type_id INT NOT NULL,
  string_value TEXT,
  image LONGBLOB,
  view_order INT NOT NULL
);

CREATE TABLE question_answer (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  Question_id INT NOT NULL,
  Content_Type_id INT NOT NULL,
  string_value TEXT,
  image LONGBLOB,
  correct BOOLEAN NOT NULL
);

CREATE TABLE exam (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  exam_Template_id INT,
  display_name VARCHAR(200) NOT NULL,
  code VARCHAR(100) NOT NULL UNIQUE
);

CREATE TABLE exam_section (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  Exam_id INT NOT NULL,
  code VARCHAR(100) NOT NULL UNIQUE
);

CREATE TABLE exam_section_has_question (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  exam_section_id INT NOT NULL,
  Question_id INT NOT NULL,
  permenant BOOLEAN NOT NULL
);

CREATE TABLE exam_session (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  Branch_id INT NOT NULL,
  Exam_id INT NOT NULL,
  date DATE NOT NULL,
  legacy_id BIGINT
);

CREATE TABLE student (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  Session_id INT NOT NULL,
  name VARCHAR(250),
  national_id VARCHAR(100),
  legacy_id BIGINT,
  user_name VARCHAR(200),
  password VARCHAR(200)
);

CREATE TABLE student_exam_status (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  name VARCHAR(100),
  value INT
);

CREATE TABLE student_has_exam_section (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(40) NOT NULL, deleted BOOLEAN NOT NULL DEFAULT 0,
  created_by INT NOT NULL, updated_by INT, creation_date DATETIME NOT NULL, update_date DATETIME,
  Student_Exam_Status_id INT NOT NULL,
  Student_id INT NOT NULL,
  Exam_section_id INT NOT NULL,
  grade FLOAT NOT NULL,
  legacy_id BIGINT
);

-- The administrator that GarneTec loads as user 1 and that GarneTec11 authenticates as.
INSERT INTO system_user (id, uuid, deleted, first_name, user_name, password, enabled)
VALUES (1, 'testadmin', 0, 'Test', 'testadmin', 'unusable', 1);

-- The registered Maven projects (database maverick).
CREATE TABLE IF NOT EXISTS Maven_Project (
  id VARCHAR(100) PRIMARY KEY,
  dir VARCHAR(255),
  type VARCHAR(100),
  name VARCHAR(255),
  package_name VARCHAR(255),
  usr VARCHAR(100)
);

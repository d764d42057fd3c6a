-- Schema of the clinic database; runs on every connection, so each statement may run again
CREATE TABLE IF NOT EXISTS specialties (id INT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE IF NOT EXISTS sections (id INT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE IF NOT EXISTS medics (id INT AUTO_INCREMENT PRIMARY KEY, last_name VARCHAR(100),
    first_name VARCHAR(100), specialty_id INT, address VARCHAR(200), phone VARCHAR(50),
    info VARCHAR(200), notes VARCHAR(500));
CREATE TABLE IF NOT EXISTS percentages (id INT AUTO_INCREMENT PRIMARY KEY, medic_id INT,
    section_id INT, percent DOUBLE);
CREATE TABLE IF NOT EXISTS locations (id INT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE IF NOT EXISTS schedules (id INT AUTO_INCREMENT PRIMARY KEY, row_id INT,
    start_time TIME, end_time TIME, week_day INT, medic_id INT, location_id INT);
CREATE TABLE IF NOT EXISTS persons (id INT AUTO_INCREMENT PRIMARY KEY, last_name VARCHAR(100),
    first_name VARCHAR(100));
CREATE TABLE IF NOT EXISTS categories (id INT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE IF NOT EXISTS products (id INT PRIMARY KEY, name VARCHAR(100), currency VARCHAR(10));
CREATE TABLE IF NOT EXISTS appointments (id INT AUTO_INCREMENT PRIMARY KEY, person_id INT,
    location_id INT, category_id INT, start_time TIMESTAMP, duration INT, end_time TIMESTAMP,
    notes VARCHAR(500), medic_id INT);

MERGE INTO specialties KEY(id) VALUES (1, 'Medicina generala'), (2, 'Cardiologie'),
    (3, 'Pediatrie'), (4, 'Stomatologie');
MERGE INTO sections KEY(id) VALUES (1, 'Consultatii'), (2, 'Analize'), (3, 'Tratamente');
MERGE INTO locations KEY(id) VALUES (1, 'Cabinet 1'), (2, 'Cabinet 2');
MERGE INTO categories KEY(id) VALUES (1, 'Consultatie'), (2, 'Control'), (3, 'Tratament');
MERGE INTO products KEY(id) VALUES (1, 'Consultatie', 'RON'), (2, 'Analize sange', 'RON'),
    (3, 'Ecografie', 'RON');

-- The operators, and the orders and their sales that the point-of-sale part writes
CREATE TABLE IF NOT EXISTS operators (id INT PRIMARY KEY, name VARCHAR(100), op_key VARCHAR(20));
CREATE TABLE IF NOT EXISTS orders (id INT AUTO_INCREMENT PRIMARY KEY, client_id INT,
    operator_id INT, closed BOOLEAN DEFAULT FALSE);
CREATE TABLE IF NOT EXISTS sales (id INT AUTO_INCREMENT PRIMARY KEY, order_id INT, product_id INT,
    quantity DOUBLE, amount DOUBLE);
MERGE INTO operators KEY(id) VALUES (1, 'Popescu Ana', '1234'), (2, 'Ionescu Mihai', '5678');

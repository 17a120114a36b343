INSERT INTO NoSuchTable (Name) VALUES ('x');

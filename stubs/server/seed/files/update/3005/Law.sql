CREATE TABLE IF NOT EXISTS Law (LawName TEXT PRIMARY KEY, Content TEXT);
INSERT OR REPLACE INTO Law (LawName, Content) VALUES ('中华人民共和国行政处罚法', '第一条 为了规范行政处罚的设定和实施，保障和监督行政机关有效实施行政管理，维护公共利益和社会秩序，制定本法。');

CREATE TABLE topic (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE word (id INTEGER PRIMARY KEY, word TEXT, type TEXT, spell TEXT, mean TEXT, ex TEXT, img TEXT, topic_id INTEGER);
CREATE TABLE word_love (id INTEGER PRIMARY KEY, word TEXT, type TEXT, spell TEXT, mean TEXT, ex TEXT, img TEXT, topic_id INTEGER);
INSERT INTO topic VALUES (1, 'Tòa án'), (2, 'Hợp đồng'), (3, 'Tội phạm');
INSERT INTO word VALUES
(1, 'court', 'noun', '/kɔːt/', 'tòa án', 'The case was heard in court.', '', 1),
(2, 'judge', 'noun', '/dʒʌdʒ/', 'thẩm phán', 'The judge read the verdict.', '', 1),
(3, 'lawyer', 'noun', '/ˈlɔːjə/', 'luật sư', 'She hired a lawyer.', '', 1),
(4, 'jury', 'noun', '/ˈdʒʊəri/', 'bồi thẩm đoàn', 'The jury found him guilty.', '', 1),
(5, 'verdict', 'noun', '/ˈvɜːdɪkt/', 'phán quyết', 'The verdict surprised everyone.', '', 1),
(6, 'contract', 'noun', '/ˈkɒntrækt/', 'hợp đồng', 'They signed a contract.', '', 2),
(7, 'party', 'noun', '/ˈpɑːti/', 'bên (trong hợp đồng)', 'Both parties agreed.', '', 2),
(8, 'breach', 'noun', '/briːtʃ/', 'sự vi phạm', 'That is a breach of contract.', '', 2),
(9, 'clause', 'noun', '/klɔːz/', 'điều khoản', 'Read the last clause carefully.', '', 2),
(10, 'crime', 'noun', '/kraɪm/', 'tội phạm', 'Theft is a crime.', '', 3),
(11, 'witness', 'noun', '/ˈwɪtnəs/', 'nhân chứng', 'The witness told the truth.', '', 3),
(12, 'evidence', 'noun', '/ˈevɪdəns/', 'bằng chứng', 'There is no evidence.', '', 3),
(13, 'sentence', 'verb', '/ˈsentəns/', 'tuyên án', 'He was sentenced to two years.', '', 3);

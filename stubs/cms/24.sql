-- The CMS stand-in's own rows for customer 24 (Franchise, Turkish, more than one branch): served after customer 194's data.
INSERT INTO DeliveryAreas VALUES (1, 'Istanbul', 'Kadikoy', 'Moda', 20.00, 5.00, 30, 1), (1, 'Istanbul', 'Kadikoy', 'Fenerbahce', 20.00, 5.00, 35, 2), (2, 'Istanbul', 'Kadikoy', 'Fenerbahce', 25.00, 4.00, 40, 3), (2, 'Istanbul', 'Besiktas', 'Levent', 25.00, 4.00, 40, 4);
UPDATE vestigingen SET area2 = 'Kadikoy', area3 = 'Moda', stad = 'Istanbul' WHERE vID = 1;
UPDATE vestigingen SET area2 = 'Besiktas', area3 = 'Levent', stad = 'Istanbul' WHERE vID = 2;
INSERT INTO Settings_CMS VALUES ('addressType', '1', 'Ev', 'HOME', ''), ('addressType', '2', 'Is yeri', 'WORK', '');
INSERT INTO artikelgroepen VALUES (11, 1, '1', 'Pizza', '', 1, '', '2026-12-01 00:00:00'), (12, 1, '2', 'Dranken', '', 2, '', '2026-12-01 00:00:00'), (13, 2, '2', 'Dranken', '', 1, '', '2026-12-01 00:00:00');
UPDATE paymentMethods SET nameTakeAway = name, nameDelivery = name;

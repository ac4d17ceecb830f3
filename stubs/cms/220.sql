-- The CMS stand-in's own rows for customer 220 (Franchise, Dutch): served after customer 194's data.
INSERT INTO Settings_CMS VALUES ('Franchise_1_BranchChoice', 'ShowBranchOpeningTime', '1', '', '');
INSERT INTO vestigingen VALUES (3, 'Restaurant Zuid', '', 'Markt 3', '0050AA', 'Zuiddorp', '0101234567', 30, '', '', '', '', 'NL005555555B01', '55555555', '51.00', '5.00', 'DELIVERY', '2026-12-01 00:00:00');
INSERT INTO vestigingPostcodes VALUES (3, '0000AA', '0099ZZ', 10.00, 2.00, -1, -1, 40, '');
INSERT INTO artikelgroepen VALUES (11, 1, '1', 'Pizza', 'Uit de steenoven', 1, '', '2026-12-01 00:00:00'), (12, 1, '2', 'Dranken', '', 2, '', '2026-12-01 00:00:00'), (13, -1, '1', 'Pizza', 'Uit de steenoven', 1, '', '2026-12-01 00:00:00'), (14, 2, '2', 'Dranken', '', 1, '', '2026-12-01 00:00:00'), (15, -2, '2', 'Dranken', '', 1, '', '2026-12-01 00:00:00');

-- The CMS stand-in's own rows for customer 149 (NL149 Shabu 2go), served after customer 194's data (which they replace).
-- Each branch has its own menu (Centrum: pizza and drinks; Noord: drinks and its specials).
DELETE FROM artikelgroepen;
INSERT INTO artikelgroepen VALUES (1, 1, '1', 'Pizza', 'Uit de steenoven', 1, 'http://www.server-nl.example/pos/images/upload/category/1.png', '2026-12-01 00:00:00'), (2, 1, '2', 'Dranken', '', 2, '', '2026-12-01 00:00:00'), (3, 2, '3', 'Specials Noord', '', 3, '', '2026-12-01 00:00:00'), (4, 2, '2', 'Dranken', '', 2, '', '2026-12-01 00:00:00');
-- Each branch delivers to its own zip range (Noord: 5000-5999 only).
DELETE FROM vestigingPostcodes;
INSERT INTO vestigingPostcodes VALUES (1, '1000AA', '4999ZZ', 10.00, 2.50, 30.00, 0.00, 45, ''), (2, '5000AA', '5999ZZ', 15.00, 3.00, -1, -1, 50, '');
-- Delivery around the clock, take-away from 11:00 to 22:00.
DELETE FROM vestigingOpeningstijden;
INSERT INTO vestigingOpeningstijden VALUES (1, 'Zondag', 1, '00:00:00', '23:59:59', '11:00:00', '22:00:00', 60, ''), (1, 'Maandag', 2, '00:00:00', '23:59:59', '11:00:00', '22:00:00', 60, ''), (1, 'Dinsdag', 3, '00:00:00', '23:59:59', '11:00:00', '22:00:00', 60, ''), (1, 'Woensdag', 4, '00:00:00', '23:59:59', '11:00:00', '22:00:00', 60, ''), (1, 'Donderdag', 5, '00:00:00', '23:59:59', '11:00:00', '22:00:00', 60, ''), (1, 'Vrijdag', 6, '00:00:00', '23:59:59', '11:00:00', '22:00:00', 60, ''), (1, 'Zaterdag', 7, '00:00:00', '23:59:59', '11:00:00', '22:00:00', 60, '');
INSERT INTO vestigingOpeningstijden VALUES (2, 'Zondag', 1, '00:00:00', '23:59:59', '11:00:00', '22:00:00', 60, ''), (2, 'Maandag', 2, '00:00:00', '23:59:59', '11:00:00', '22:00:00', 60, ''), (2, 'Dinsdag', 3, '00:00:00', '23:59:59', '11:00:00', '22:00:00', 60, ''), (2, 'Woensdag', 4, '00:00:00', '23:59:59', '11:00:00', '22:00:00', 60, ''), (2, 'Donderdag', 5, '00:00:00', '23:59:59', '11:00:00', '22:00:00', 60, ''), (2, 'Vrijdag', 6, '00:00:00', '23:59:59', '11:00:00', '22:00:00', 60, ''), (2, 'Zaterdag', 7, '00:00:00', '23:59:59', '11:00:00', '22:00:00', 60, '');
-- The payment methods under the names the app sends on (Contant, Pinnen aan deur, iDEAL), and the iDEAL banks.
DELETE FROM paymentMethods;
INSERT INTO paymentMethods VALUES (1, 'cash_exact', 'Contant', 'Contant bij afhalen', 'Contant aan de deur', 1, 1, 0, 0, 1), (1, 'pinnen', 'Pinnen aan deur', 'Pinnen bij afhalen', 'Pinnen aan de deur', 1, 1, 0, 0, 2), (1, 'iDEAL', 'iDEAL', 'iDEAL', 'iDEAL', 1, 1, 0, 0, 3);
INSERT INTO paymentMethods VALUES (2, 'cash_exact', 'Contant', 'Contant bij afhalen', 'Contant aan de deur', 1, 1, 0, 0, 1), (2, 'iDEAL', 'iDEAL', 'iDEAL', 'iDEAL', 1, 1, 0, 0, 2);
INSERT INTO Settings_CMS VALUES ('iDEAL bank', '1', 'ABNANL2A', 'ABN AMRO', ''), ('iDEAL bank', '2', 'INGBNL2A', 'ING', ''), ('iDEAL bank', '3', 'RABONL2U', 'Rabobank', '');

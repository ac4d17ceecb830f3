-- The CMS stand-in's own rows for customer 149 (NL149 Shabu 2go), served after customer 194's data.
-- Each branch has its own menu (Centrum: pizza and drinks; Noord: drinks and its specials).
UPDATE artikelgroepen SET vID = 1 WHERE vID = 0;
INSERT INTO artikelgroepen VALUES (4, 2, '2', 'Dranken', '', 2, '', '2026-12-01 00:00:00');
-- Its branches deliver to their own zip ranges only (Noord: 5000-5999), deliver around the clock and have take-away hours.
UPDATE vestigingPostcodes SET postcodeBegin = '5000AA', postcodeEind = '5999ZZ' WHERE vID = 2;
UPDATE vestigingOpeningstijden SET tijdOpen = '00:00:00', tijdSluiten = '23:59:59', tijdOpenTakeAway = '11:00:00', tijdSluitenTakeAway = '22:00:00';
INSERT INTO Settings_CMS VALUES ('iDEAL bank', '1', 'ABNANL2A', 'ABN AMRO', ''), ('iDEAL bank', '2', 'INGBNL2A', 'ING', ''), ('iDEAL bank', '3', 'RABONL2U', 'Rabobank', '');

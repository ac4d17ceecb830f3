-- The CMS stand-in's own rows for customer 151 (all-you-can-eat), served after customer 194's data.
-- The menu is the branch: menuType/<vID> value_1 1=rounds, 2=a la carte, 3=takeaway; value_2 "hasStartProduct".
-- For 151 the total time is the first vestigingPostcodes.averageDeliveryTime (45 min) and a round's wait the
-- branch's averageTakeAwayTime (Centrum 20 min, Noord none); the allYouCanEatSetting minutes are what 127 reads.
INSERT INTO Settings_CMS VALUES ('menuType', '1', '1', '1', ''), ('menuType', '2', '1', '1', '');
INSERT INTO Settings_CMS VALUES ('allYouCanEatSetting', 'totalMinutes', '150', '1', ''), ('allYouCanEatSetting', 'roundMinutes', '10', '1', ''), ('allYouCanEatSetting', 'totalRounds', '3', '1', ''), ('allYouCanEatSetting', 'productsPerPersonPerRound', '2', '1', '');
INSERT INTO Settings_CMS VALUES ('allYouCanEatSetting', 'totalMinutes', '150', '2', ''), ('allYouCanEatSetting', 'roundMinutes', '0', '2', ''), ('allYouCanEatSetting', 'totalRounds', '3', '2', ''), ('allYouCanEatSetting', 'productsPerPersonPerRound', '2', '2', '');
UPDATE vestigingen SET averageTakeAwayTime = 0 WHERE vID = 2;
UPDATE artikelgroepen SET code = 'DRANKEN_NO_ROUND' WHERE id = 2;
UPDATE artikelen SET artikelgroep = 'DRANKEN_NO_ROUND' WHERE artikelgroep = '2';
INSERT INTO artikelgroepen VALUES (4, 2, '4', 'Desserts', '', 4, '', '2026-12-01 00:00:00');

-- The CMS stand-in's own rows for customer 151 (all-you-can-eat), served after customer 194's data.
-- The menu is the branch: menuType/<vID> value_1 1=rounds, 2=a la carte, 3=takeaway; value_2 "hasStartProduct".
-- For 151 the total time is the first vestigingPostcodes.averageDeliveryTime and the round time the branch's
-- averageTakeAwayTime; the allYouCanEatSetting minutes are what customer 127 reads.
INSERT INTO Settings_CMS VALUES ('menuType', '1', '1', '1', ''), ('menuType', '2', '2', '0', '');
INSERT INTO Settings_CMS VALUES ('allYouCanEatSetting', 'totalMinutes', '150', '1', ''), ('allYouCanEatSetting', 'roundMinutes', '10', '1', ''), ('allYouCanEatSetting', 'totalRounds', '3', '1', ''), ('allYouCanEatSetting', 'productsPerPersonPerRound', '2', '1', '');
INSERT INTO artikelgroepen VALUES (4, 0, 'DRANKJES_NO_ROUND', 'Drankjes', 'Tellen niet mee in de ronde', 4, '', '2026-12-01 00:00:00');
INSERT INTO artikelen VALUES (7, 0, '7', 'DRANKJES_NO_ROUND', 'Ice tea', '', 2.50, '', 9, 1, '2026-12-01 00:00:00'), (8, 0, '8', 'DRANKJES_NO_ROUND', 'Koffie', '', 2.25, '', 9, 2, '2026-12-01 00:00:00');

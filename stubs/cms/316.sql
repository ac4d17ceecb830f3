-- The CMS stand-in's own rows for customer 316 (Franchise, Dutch): served after customer 194's data.
INSERT INTO Settings_CMS VALUES ('Franchise_1_GeneralInfo', 'ZoomAllowed', '1', '', ''), ('Franchise_1_GeneralInfo', 'JavascriptAllowed', '1', '', '');
INSERT INTO vestigingPostcodes VALUES (1, '5000AA', '5999ZZ', 12.50, 3.00, -1, -1, 60, '');

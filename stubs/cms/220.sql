-- The CMS stand-in's own rows for customer 220 (Franchise, Dutch): served after customer 194's data.
INSERT INTO Settings_CMS VALUES ('Franchise_1_BranchChoice', 'ShowBranchOpeningTime', '1', '', '');

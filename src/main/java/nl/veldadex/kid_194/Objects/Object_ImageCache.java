package nl.veldadex.kid_194.Objects;

import android.content.ContentValues;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Helper;
import nl.veldadex.kid_194.SQLiteStructure.SQLite_ImageCache;

/**
 * This thread handles cache of item images in 2 caches:
 *   - db Cache
 *   - file system cache
 *
 * Easy description of cache:
 *
 * 1. Delete images whose items do not exist anymore.
 *
 * 2. Delete cached images if item timestamp is newer than cached one.
 *
 * 3. Add images which are missing in cache.
 *
 * 4. Save newly added images into FS.
 */
public final class Object_ImageCache extends Thread
{
    /**
     * Reading buffer size.
     */
    private final int _READ_BUFFER = 65536;

    /**
     * Queries for db cache data.
     */
    private SQLite_ImageCache _sqliteImageCache;

    public Object_ImageCache ()
    {
        _sqliteImageCache = new SQLite_ImageCache();
    }

    /**
     * Order matters. Removed and outdated rows are deleted first, so the select-new queries find
     * those items missing and download them again in the same run.
     */
    @Override
    public void run ()
    {
        //Single action
        //Delete images whose items do not exist anymore.
        DatabaseManager.DELETESQLiteQuery(_sqliteImageCache.getQueryDeleteRemovedCategoriesImages());
        DatabaseManager.DELETESQLiteQuery(_sqliteImageCache.getQueryDeleteRemovedProductsImages());

        //Single action
        //Delete cached images if item timestamp is newer than cached one.
        DatabaseManager.DELETESQLiteQuery(_sqliteImageCache.getQueryDeleteOldCategoriesImages());
        DatabaseManager.DELETESQLiteQuery(_sqliteImageCache.getQueryDeleteOldProductsImages());

        //Single action
        //Add images which are missing in cache.
        _saveImages(DatabaseManager.SELECTSQLiteQuery(_sqliteImageCache.getQuerySelectNewCategoriesImages()));
        _saveImages(DatabaseManager.SELECTSQLiteQuery(_sqliteImageCache.getQuerySelectNewProductsImages()));
    }

    /**
     * For each row, downloads the image, inserts a cache row, then writes a file named
     * type_itemCode in the app files dir, e.g. "PRODUCT_42". Any failure moves on to the next row.
     */
    private void _saveImages (DBResult result)
    {
        byte[] imageBinary;

        for (int i = 0; i < result.getCount(); i++)
        {
            try
            {
                //Get binary data of image
                imageBinary = _loadDataFromURL(result.getResult(i, _sqliteImageCache.COL_IMAGE_URL));

                // Null means the download failed. Nothing is stored, so the item still counts as
                // missing on the next run.
                if (imageBinary != null)
                {
                    //Save binary data to db
                    ContentValues imageValues = new ContentValues();

                    imageValues.put(_sqliteImageCache.COL_IMAGE_TYPE, result.getResult(i, _sqliteImageCache.COL_IMAGE_TYPE));
                    imageValues.put(_sqliteImageCache.COL_ITEM_CODE, result.getResult(i, _sqliteImageCache.COL_ITEM_CODE));
                    imageValues.put(_sqliteImageCache.COL_IMAGE_URL, result.getResult(i, _sqliteImageCache.COL_IMAGE_URL));
                    imageValues.put(_sqliteImageCache.COL_TIMESTAMP, result.getResult(i, _sqliteImageCache.COL_TIMESTAMP));
                    imageValues.put(_sqliteImageCache.COL_IMAGE_BINARY, imageBinary);

                    DatabaseManager.INSERTSQLiteQuery(_sqliteImageCache.TABLE_NAME, imageValues);

                    imageValues.clear();

                    //Save binary data to fs
                    String imageName = result.getResult(i, _sqliteImageCache.COL_IMAGE_TYPE) + "_" + result.getResult(i, _sqliteImageCache.COL_ITEM_CODE);
                    File imageFile = new File(Helper.getContext().getFilesDir(), imageName);

                    if (!imageFile.exists())
                    {
                        imageFile.createNewFile();
                    }

                    // Opening without append truncates an existing file, so the old image is
                    // replaced.
                    FileOutputStream fos = new FileOutputStream(imageFile);

                    fos.write(imageBinary);
                    fos.flush();
                    fos.close();
                }
            }
            catch (Throwable e) { }
        }
    }

    /**
     * Reads the whole response into memory in chunks of _READ_BUFFER bytes. It returns null on an
     * IOException. A read that fails partway also gives null, because binary is set only after the
     * loop ends.
     */
    private byte[] _loadDataFromURL (String url)
    {
        byte[] binary = null;
        InputStream in = null;

        try
        {
            in = new URL(url).openStream();

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] data = new byte[_READ_BUFFER];

            int sizeRead;

            while ((sizeRead = in.read(data, 0, data.length)) != -1)
            {
                // A read can return fewer bytes than the buffer holds, so only sizeRead bytes are
                // copied.
                os.write(data, 0, sizeRead);
            }

            os.flush();

            binary = os.toByteArray();
        }
        catch (IOException e) { }
        finally
        {
            if (in != null)
            {
                try { in.close(); } catch (IOException e) { }
            }
        }

        return binary;
    }
}

/*
 * Opens the Pizza category in the menu tab and checks each product row. A row shows its price,
 * name and description, an arrow icon for products that open further choices or a plus icon for
 * products added directly, and a product image that is loaded from the server and cached. The
 * _arrow helper reads which drawable resource the row's arrow image was created from.
 */
package nl.veldadex.kid_194;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenCategoryTest {

    @Test
    public void categoryListsItsProductsWithPriceArrowOrPlusAndImage() throws Exception {
        Shop.startWithBranch("1234AB");
        Shop.tab(1);
        App.tap("Pizza");
        // Each row lists its price before its name and description, and the category title comes
        // after the three rows.
        assertEquals(Arrays.asList("€ 8.50", "Margherita", "Tomaat en mozzarella", "€ 9.50", "Salami", "Tomaat, kaas en salami",
                "€ 11.00", "Calzone", "Dichtgeklapt", "Pizza"), VeldaDexHost.texts().subList(0, 10));
        assertEquals(R.drawable.menu_item_next, _arrow("Margherita"));
        assertEquals(R.drawable.menu_item_add, _arrow("Salami"));
        assertEquals(R.drawable.menu_item_next, _arrow("Calzone"));
        ImageView image = (ImageView) App.row("Margherita").findViewById(R.id.productsView_productImage);
        VeldaDexHost.waitFor(() -> image.getDrawable() != null);
        assertEquals("http://www.server-nl.example/pos/images/upload/product/1.png",
                DatabaseManager.SELECTSQLiteQuery("SELECT imageURL FROM imageCache WHERE imageType = 'PRODUCT' AND itemCode = '1'").getResult(0, "imageURL"));
        // Salami's image view stays without a drawable.
        assertNull(((ImageView) App.row("Salami").findViewById(R.id.productsView_productImage)).getDrawable());
    }

    private static int _arrow(String product) {
        View row = App.row(product);
        return shadowOf(((ImageView) row.findViewById(R.id.productsView_productArrow)).getDrawable()).getCreatedFromResId();
    }
}

/*
 * Robolectric tests of HomeActivity's category list: the row names and lock icons, which rows open
 * MainActivity and with which id, and unlocking a locked row through the purchase callback.
 */
package jp.calvotra.jlpt2000;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.calvotra.jlpt2000.activities.HomeActivity;
import jp.calvotra.jlpt2000.activities.MainActivity;
import jp.calvotra.jlpt2000.utils.AppUtils;

import static jp.calvotra.jlpt2000.TestUtils.nextStartedActivity;
import static jp.calvotra.jlpt2000.TestUtils.row;
import static jp.calvotra.jlpt2000.TestUtils.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    HomeActivity home;
    ListView categories;

    @Before
    public void setUp() {
        home = TestUtils.startHome();
        categories = (ListView) home.findViewById(R.id.listView_categories);
    }

    @Test
    public void listsTheCategoriesByNameWithTheLockAfterTheSecond() {
        String[] names = {"Adjectives", "Food", "Greetings", "Time", "Travel"};
        assertEquals(names.length, categories.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row(categories, i).findViewById(R.id.category_title)).getText().toString());
            // Only the first two rows show no lock; rows 2 to 4 show it.
            assertEquals(i < 2 ? View.GONE : View.VISIBLE, row(categories, i).findViewById(R.id.img_lock).getVisibility());
        }
    }

    @Test
    public void aFreeCategoryOpensWithItsId() {
        tapRow(categories, 1);
        Intent intent = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 (Food) opens with category id 2, so row position and category id differ.
        assertEquals(2, intent.getIntExtra(AppUtils.CATEGORY_ID, -1));
    }

    @Test
    public void aLockedCategoryOpensOnlyAfterThePurchase() {
        tapRow(categories, 2);
        // A locked row starts no activity before the purchase.
        assertNull(nextStartedActivity());

        // The purchase callback gets the in-app product id from resources and no details;
        // afterwards row 2 loses its lock and opens with category id 1.
        home.onProductPurchased(home.getString(R.string.inapp_productid), null);

        assertEquals(View.GONE, row(categories, 2).findViewById(R.id.img_lock).getVisibility());
        tapRow(categories, 2);
        assertEquals(1, nextStartedActivity().getIntExtra(AppUtils.CATEGORY_ID, -1));
    }
}

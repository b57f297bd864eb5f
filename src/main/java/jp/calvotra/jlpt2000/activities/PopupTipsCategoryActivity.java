/*
 * Shows the tips of one category in the shared popup layout, picking the string resource by the
 * category id passed in the launching intent.
 */
package jp.calvotra.jlpt2000.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import jp.calvotra.jlpt2000.R;
import jp.calvotra.jlpt2000.utils.AppUtils;

public class PopupTipsCategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);
        int idCategory = getIntent().getExtras().getInt(AppUtils.CATEGORY_ID);
        // Category id 4 resolves to tips_category_4; an id with no such string resource gives 0.
        int tipsId = getResources().getIdentifier("tips_category_" + idCategory, "string", getPackageName());
        ((TextView) findViewById(R.id.txt_popup)).setText(tipsId);
    }
}

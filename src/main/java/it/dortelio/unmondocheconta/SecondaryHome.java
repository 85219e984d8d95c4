/*
 * Shows the chosen year's entries as a column of rows, each opening mWebView with that entry's
 * link and title, beside a slide-out menu filled from the same entries. It reads
 * global.singleSource in onCreate, so a year must be chosen before this screen starts. The back
 * key, onResume and the menu button drive the menu through Utility.ShowHideMenu.
 */
package it.dortelio.unmondocheconta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

public class SecondaryHome extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_btnMenu;
    private HideMenu menu;
    private LinearLayout rel_scollChild;
    private Context ctx = this;
    private Activity mActivity = this;
    private GlobalContext global = GlobalContext.getInstance();
    private ConstraintLayout cl_slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondaryhome);
        getWindow().setStatusBarColor(getResources().getColor(R.color.gray_1));
        rel_scollChild = findViewById(R.id.rel_scollChild);
        cl_slider = findViewById(R.id.cl_slider);
        menu = findViewById(R.id.menuView);
        iv_btnMenu = findViewById(R.id.iv_btnmenu);
        menu.popolamenu(mActivity, ctx, global.singleSource.menu);
        iv_btnMenu.setOnClickListener(this);

        for (int i = 0; i < global.singleSource.menu.size(); i++) {
            ItemSecondaryHome item = new ItemSecondaryHome(ctx);
            item.setData(i);
            item.setListener(new ItemSecondaryHome.mOnClickListener() {
                @Override
                public void onClick(int position) {
                    Intent intent = new Intent(ctx, mWebView.class);
                    intent.putExtra("link", global.singleSource.menu.get(position).linkMenu);
                    intent.putExtra("title", global.singleSource.menu.get(position).titoloMenu);
                    startActivity(intent);
                }
            });
            rel_scollChild.addView(item);
        }
    }

    @Override
    public void onBackPressed() {
        // A negative shift means the menu is open, so back closes it instead of leaving the
        // screen.
        if (cl_slider.getTranslationX() < 0) {
            Utility.ShowHideMenu(ctx, cl_slider, menu);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen with the menu still open starts sliding it shut.
        if (cl_slider.getTranslationX() < 0) {
            Utility.ShowHideMenu(ctx, cl_slider, menu);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the menu button registers this listener.
        if (v.getId() == R.id.iv_btnmenu) {
            Utility.ShowHideMenu(ctx, cl_slider, menu);
        }
    }
}

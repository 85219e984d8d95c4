/*
 * Home screen that lists global.totalSource in a vertical RecyclerView and, once a year has been
 * saved, offers a slide-in HideMenu. The menu button and menu are set up only when "year_selected"
 * is non-null. Otherwise the button is hidden. A negative translationX on cl_slider is treated as
 * the menu being shown, so back and resume call Utility.ShowHideMenu to hide it.
 */
package it.dortelio.unmondocheconta;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.dortelio.unmondocheconta.Adapter.RvPrimaryHome_Adapter;

public class PrimaryHome extends AppCompatActivity implements View.OnClickListener{

    private ImageView iv_btnMenu;
    private HideMenu menu;
    private RecyclerView recyclerView;
    private Context ctx = this;
    private Activity mActivity= this;
    private GlobalContext global = GlobalContext.getInstance();
    private ConstraintLayout cl_slider,cl_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.primaryhome);
        getWindow().setStatusBarColor(getResources().getColor(R.color.gray_1));
        recyclerView=findViewById(R.id.recycleView);
        cl_progress=findViewById(R.id.cl_progress);
        cl_slider=findViewById(R.id.cl_slider);
        menu=findViewById(R.id.menuView);
        iv_btnMenu =findViewById(R.id.iv_btnmenu);
        if(Utility.leggishared("year_selected",ctx)!=null){
            iv_btnMenu.setVisibility(View.VISIBLE);
            // Hands over singleSource.menu, the same list ItemSecondaryHome reads by position, so
            // rows and menu taps index one list.
            menu.popolamenu(mActivity,ctx,global.singleSource.menu);
            iv_btnMenu.setOnClickListener(this);
        }
        else {
            iv_btnMenu.setVisibility(View.GONE);
        }
        setRecycleView();

    }

    @Override
    public void onBackPressed() {
        // While the menu is shown, back only hides it. Otherwise back falls through to the default
        // behaviour.
        if(cl_slider.getTranslationX()<0){
            Utility.ShowHideMenu(ctx,cl_slider,menu);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(cl_slider.getTranslationX()<0){
            Utility.ShowHideMenu(ctx,cl_slider,menu);
        }
    }

    private  void setRecycleView(){
        RvPrimaryHome_Adapter adapter = new RvPrimaryHome_Adapter(ctx,mActivity,global.totalSource);
        LinearLayoutManager manager = new LinearLayoutManager(ctx);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The progress overlay is hidden as soon as the adapter is attached.
        cl_progress.setVisibility(View.GONE);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the menu button registers this listener, and only when a year is saved.
            case R.id.iv_btnmenu:
                Utility.ShowHideMenu(ctx,cl_slider,menu);
                break;
        }

    }
}

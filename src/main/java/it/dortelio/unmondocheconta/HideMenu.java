/*
 * Side menu view that inflates its own layout and, once popolamenu is called, lists menu entries
 * and sends taps to other screens. The year label shows the saved "year_selected" value and opens
 * SecondaryHome. The change-year label opens PrimaryHome with a "menu" extra. Each list row opens
 * FullscreenWebview for an entry titled e-book, in any letter case, and mWebView for any other
 * entry, passing the entry's link.
 */
package it.dortelio.unmondocheconta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.dortelio.unmondocheconta.Adapter.Adapter_hidemenu;

import java.util.ArrayList;

public class HideMenu extends RelativeLayout {

    Context  instance;
    View  view;
    ArrayList<String> arrayList;
    TextView anno,cambianno;
   ListView listmenu ;
    GlobalContext global = GlobalContext.getInstance();

    public HideMenu(Context context) {
        super(context);
        // init() is skipped in the layout editor, so the preview never touches GlobalContext.
        if (!isInEditMode()) {
            init();
        }
    }

    public HideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init();
        }
    }

    public HideMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        arrayList = new ArrayList<>();
        // Passing this as the root attaches the hidemenu layout as children, so findViewById on
        // this view finds the label and list ids.
        view = inflate(getContext(), R.layout.hidemenu, this);
        instance = GlobalContext.getInstance().getContext();
        cambianno= findViewById (R.id.tv_cambianno_hidemenu);
        anno = findViewById (R.id.tv_anno_hidemenu);
    }

    /**
     * Must run after init(), which sets anno and cambianno. Clicks index datavaluemenu by list
     * position, so it must be the same list the adapter shows.
     */
    public void  popolamenu(final Activity activity,final Context context, final ArrayList<Engine.Menu> datavaluemenu){
        listmenu = findViewById(R.id.lv_hidemenu);
        listmenu.setAdapter(new Adapter_hidemenu(activity,context,datavaluemenu));
        // The label shows whatever the preference holds. PrimaryHome only calls this method when
        // that value is non-null.
        anno.setText(Utility.leggishared("year_selected",context));
        anno.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the host already is SecondaryHome. CLEAR_TOP brings an
                // existing SecondaryHome in the task forward and removes the activities above it.
                if(! (activity instanceof SecondaryHome)){
                   Intent intent =new Intent(activity,SecondaryHome.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            }
        });
        cambianno.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!(activity instanceof PrimaryHome)){
                    // The extra "menu" carries "mostra_menu". The tap is ignored when the host
                    // already is PrimaryHome.
                    Intent intent =new Intent(context,PrimaryHome.class).putExtra("menu","mostra_menu");
                    activity.startActivity(intent);
                }

            }
        });

        listmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // equalsIgnoreCase lets "E-Book" match. A null titoloMenu throws
                // NullPointerException here.
                if (datavaluemenu.get(position).titoloMenu.equalsIgnoreCase("e-book")) {
                    Intent intent = new Intent(activity, FullscreenWebview.class);
                    intent.putExtra("link", datavaluemenu.get(position).linkMenu);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    // Only the e-book branch also finishes the host, so going back from the e-book
                    // does not return to it. The other branch keeps the host in the stack.
                    activity.finish();
                } else {
                    Intent intent=new Intent(activity,mWebView.class);
                    intent.putExtra("link",datavaluemenu.get(position).linkMenu);
                    intent.putExtra("title",datavaluemenu.get(position).titoloMenu);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            }
        });

    }
}

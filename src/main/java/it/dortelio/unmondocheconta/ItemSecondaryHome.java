/*
 * Row view for one menu entry, picked by position from GlobalContext's singleSource menu list.
 * setData shows the title, uses Glide to load the background and icon images from a fixed base
 * path plus the entry's file names, and sends row taps to the registered listener by position.
 * singleSource must be loaded before setData runs, and setListener must run before the first tap.
 * When the portrait_only resource is false, the icon and arrow margins and the weights of the
 * image block and title are changed for a wider layout.
 */
package it.dortelio.unmondocheconta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ItemSecondaryHome extends LinearLayout {

    private mOnClickListener mOnClickListener;
    private   Context  instance,ctx;
    private   View  view;
    private   ImageView iv_bg,iv_arrow,iv_icon;
    private   TextView tv_text;
    private LinearLayout ll_parent;
    private RelativeLayout rel_imageBg;
    private GlobalContext global = GlobalContext.getInstance();


    public ItemSecondaryHome(Context context) {
        super(context);
        this.ctx= context;
        if (!isInEditMode()) {
            init();
        }
    }

    public ItemSecondaryHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx=context;
        if (!isInEditMode()) {
            init();
        }
    }

    public ItemSecondaryHome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ctx=context;
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        view = inflate(getContext(), R.layout.item_secondary_home, this);
        instance = GlobalContext.getInstance().getContext();
        iv_bg = findViewById(R.id.iv_bgItem);
        iv_icon = findViewById(R.id.iv_iconItem);
        tv_text= findViewById(R.id.tv_titleItem);
        ll_parent=findViewById(R.id.ll_item);
        iv_arrow =findViewById(R.id.iv_arrow);
        rel_imageBg= findViewById(R.id.rel_imageBg);
    }

    public void setData(final int position) {
        // A position outside the menu list throws IndexOutOfBoundsException. The position is also
        // captured for the click callback.
        final Engine.Menu dataMenu = global.singleSource.menu.get(position);
        tv_text.setText(dataMenu.titoloMenu);
        Glide.with(instance).load("http://publisher.example/un-mondo-che-conta/app/icon/"+dataMenu.backgoundMenu).into(iv_bg);
        Glide.with(instance).load("http://publisher.example/un-mondo-che-conta/app/icon/"+dataMenu.iconMenu).into(iv_icon);

        ll_parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              // mOnClickListener stays null until setListener is called, so a tap before then
              // throws NullPointerException.
              mOnClickListener.onClick(position);
            }
        });

        if(!getResources().getBoolean(R.bool.portrait_only)){
            //init template tablet size square
            RelativeLayout.LayoutParams temp = (RelativeLayout.LayoutParams)iv_icon.getLayoutParams();
            // Uses Utility.convertDpToPixel to turn 40 dp into pixels for this device, giving the
            // icon a 40 dp inset from the left. The same inset is applied on the right of the
            // arrow below.
            temp.leftMargin = (int) Utility.convertDpToPixel(40,ctx);
            iv_icon.setLayoutParams(temp);
            temp= (RelativeLayout.LayoutParams)iv_arrow.getLayoutParams();
            temp.rightMargin=(int) Utility.convertDpToPixel(40,ctx);
            iv_arrow.setLayoutParams(temp);
            LinearLayout.LayoutParams tempLeniar = (LinearLayout.LayoutParams)rel_imageBg.getLayoutParams();
            LinearLayout.LayoutParams tempLeniar1 = (LinearLayout.LayoutParams)tv_text.getLayoutParams();
            // The params objects are the views' own, changed in place: the image block gets weight
            // 0.3 and the title 0.7 of the parent's spare space.
            tempLeniar.weight= 0.3f;
            tempLeniar1.weight= 0.7f;

        }
    }


    public void setListener(mOnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public interface mOnClickListener {
        public void onClick(int position);
    }

}

/*
 * Shows the help screens as swipeable pages with a circle indicator, plus a button that leaves
 * them. The irA extra picks what the button does: 'Main' opens Main and closes this screen,
 * 'finish' just closes it, and 'Configuracion' only changes the button label to the next-step
 * text. Every press stores PRESENTACION as false through Util.SavePreferences. iniciarlayout binds
 * the pager, indicator and button, and runs again on each configuration change the activity
 * receives.
 */
package lorverio.cuandollega.smplomasdezamora;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.viewpagerindicator.CirclePageIndicator;

import lorverio.cuandollega.smplomasdezamora.clases.TestFragmentAdapter;
import lorverio.cuandollega.smplomasdezamora.clases.Util;

public class Presentacion extends FragmentActivity {

    /**
     * Static, so it outlives this activity and keeps the application context for the button's
     * preference write.
     */
    public static Context mContext;
    protected TestFragmentAdapter mAdapter;
    protected ViewPager mPager;
    protected CirclePageIndicator indicator;
    private Button btnContinuar;
    /**
     * Static, so a later launch without extras keeps the previous launch's value; iniciarlayout
     * needs it set, since it calls equals on it.
     */
    public static String irA;

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_circles);

        initToolbar();

        Bundle b = getIntent().getExtras();
        if (b != null) {
            irA = b.getString("irA");
        }
        mContext = getApplicationContext();

        // Created once; each iniciarlayout call attaches this same adapter to the pager.
        mAdapter = new TestFragmentAdapter(getSupportFragmentManager());

        iniciarlayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Views are looked up and bound again so they match the layout in use after the change.
        iniciarlayout();
    }

    private void iniciarlayout() {
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mPager);

        btnContinuar = (Button) findViewById(R.id.btnSkip);

        if (irA.equals("Configuracion")) {
            btnContinuar.setText(getResources().getString(R.string.next));
        } else {
            btnContinuar.setText(getResources().getString(R.string.menu_home));
        }

        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before either branch, so it is stored even when irA matches
                // neither.
                Util.SavePreferences("PRESENTACION", "false", mContext);
                Intent intent = new Intent();
                if (irA.equals("Main")) {
                    intent.setClass(Presentacion.this, Main.class);
                    startActivity(intent);
                    finish();
                } else if (irA.equals("finish")) {
                    finish();
                }
            }
        });
    }

    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.miToolbar);
        try {
            mToolbar.setTitle(getString(R.string.ayuda));
            mToolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
            mToolbar.setNavigationIcon(R.drawable.ic_action_bar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception er) {
            er.printStackTrace();
        }
    }
}

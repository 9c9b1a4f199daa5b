/*
 * Sets up a two-tab screen where a radio group picks which of two fragments is visible in
 * message_layout. init finds the radio buttons that afterInitView then uses, so it has to run
 * first. afterInitView reuses fragments it finds by tag or adds new ones, shows the personal one,
 * and then installs the listener. currentFragment tracks the visible fragment, so each switch
 * hides exactly that one. setTabColours recolours both labels after every change.
 */
package com.example.bzc.myteacher.reader.main.message;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;

/**
 * The message centre opened from the home page's unread-message line. Two tabs switch between
 * the replies to my feedback (PersonalMessageFragment) and the system messages
 * (SystemMessageFragment). Both fragments are added once and then only shown or hidden, so each
 * keeps its list and page across switches.
 */
public class MessageCenterActivity extends BaseActivity {

    private RadioButton personalRadio;
    private RadioButton systemRadio;
    private Fragment personalFragment;
    private Fragment systemFragment;
    /**
     * The fragment now showing; once afterInitView has run it is always one of the two fields
     * above.
     */
    private Fragment currentFragment;

    @Override
    public void init() {
        setContentView(R.layout.activity_message_center);
        personalRadio = findViewById(R.id.personal_message_radio);
        systemRadio = findViewById(R.id.system_message_radio);
    }

    @Override
    public void afterInitView() {
        setTitle("消息中心");
        clickBack();
        // Looking up by tag first keeps fragments the fragment manager has restored, so a
        // recreated activity does not add a second pair under the same tags.
        personalFragment = getSupportFragmentManager().findFragmentByTag("personal");
        systemFragment = getSupportFragmentManager().findFragmentByTag("system");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (personalFragment == null) {
            personalFragment = new PersonalMessageFragment();
            transaction.add(R.id.message_layout, personalFragment, "personal");
        }
        if (systemFragment == null) {
            systemFragment = new SystemMessageFragment();
            transaction.add(R.id.message_layout, systemFragment, "system");
        }
        // The personal tab always starts visible, even when restored fragments last showed the
        // system tab.
        transaction.show(personalFragment).hide(systemFragment).commit();
        currentFragment = personalFragment;
        // Checked before the listener is attached, so this first check runs no transaction.
        personalRadio.setChecked(true);
        setTabColours();
        ((RadioGroup) findViewById(R.id.message_radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the system radio falls back to the personal fragment.
                Fragment next = checkedId == R.id.system_message_radio ? systemFragment : personalFragment;
                // Re-checking the tab already shown commits nothing, but the colours are still
                // refreshed below.
                if (next != currentFragment) {
                    getSupportFragmentManager().beginTransaction().hide(currentFragment).show(next).commit();
                    currentFragment = next;
                }
                setTabColours();
            }
        });
    }

    /**
     * The checked tab gets green_tv and the other grey_tv_deep; this reads isChecked, so call it
     * after the check state changes.
     */
    private void setTabColours() {
        personalRadio.setTextColor(getResources().getColor(personalRadio.isChecked() ? R.color.green_tv : R.color.grey_tv_deep));
        systemRadio.setTextColor(getResources().getColor(systemRadio.isChecked() ? R.color.green_tv : R.color.grey_tv_deep));
    }
}

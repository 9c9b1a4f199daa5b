/*
 * Shows the edit-profile screen: init inflates its layout and binds it, and afterInitView sets the
 * title and wires the back action from the base class.
 */
package com.example.bzc.myteacher.reader.mine;

import butterknife.ButterKnife;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;

/**
 * @Description 编辑资料
 */
public class EditDataActivity extends BaseActivity {
    @Override
    public void init() {
        setContentView(R.layout.activity_edit_data);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("编辑资料");
        clickBack();

    }
}

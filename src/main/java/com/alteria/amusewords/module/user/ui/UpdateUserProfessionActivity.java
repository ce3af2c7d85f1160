/*
 * Lets the user edit a profession stored as one string of industry, company and position joined by
 * "·". initView splits the incoming default text to preset the industry spinner and the two text
 * fields, then wires all three controls to refresh a character counter. The overridden hooks
 * supply the layout, title, limit, the joined result, its length and a check that the company is
 * filled in.
 */
package com.alteria.amusewords.module.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.utils.ToastUtil;

public class UpdateUserProfessionActivity extends UpdateUserActivity {
    /**
     * Used both to split the default text and to join the result; String.split reads it as a
     * regex, and this character has no special regex meaning.
     */
    private static final String SPLIT_TAG = "·";

    @BindView(R.id.industry)
    Spinner mIndustrySpinner;
    @BindView(R.id.input_1)
    EditText mCompanyEditText;
    @BindView(R.id.input_2)
    EditText mPositionEditText;
    @BindView(R.id.count)
    TextView mCountTextView;

    /**
     * Passes the current profession string under ARG_DEFAULT_TEXT so initView can preset the
     * controls from it.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String defaultText){
        Intent intent = new Intent(activity, UpdateUserProfessionActivity.class);
        intent.putExtra(ARG_DEFAULT_TEXT, defaultText);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        String professionStr = getDefaultText();
        if(!TextUtils.isEmpty(professionStr)){
            // Example: "IT·Acme·Engineer" gives three parts, while "IT" alone gives one part and
            // leaves both text fields empty.
            String [] professionArray = professionStr.split(SPLIT_TAG);
            if(professionArray.length >= 1) {
                String [] expertiseList = getResources().getStringArray(R.array.profession_list);
                // If the first part matches no entry of profession_list, the spinner falls back to
                // the first item.
                int selected = 0;
                for(int i = 0; i < expertiseList.length; i++){
                    if(professionArray[0].equals(expertiseList[i])){
                        selected = i;
                        break;
                    }
                }
                mIndustrySpinner.setSelection(selected);
            }
            if(professionArray.length >= 2) {
                mCompanyEditText.setText(professionArray[1]);
            }
            if(professionArray.length >= 3) {
                mPositionEditText.setText(professionArray[2]);
            }
        }

        // Each of the three controls refreshes the counter on change, so it always reflects the
        // spinner item plus both fields.
        mIndustrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setCountInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mCompanyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setCountInfo();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mPositionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setCountInfo();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Sets the counter once for the preset values, so it is correct before the user changes
        // anything.
        setCountInfo();
    }

    /**
     * Shows used/limit: "IT", "Acme" and "Engineer" give 2+4+8=14, shown as "14/100".
     */
    private void setCountInfo() {
        int currentCount = getContentLength();
        mCountTextView.setText(currentCount + "/" + getMaxCount());
    }

    @Override
    protected int giveContentView() {
        return R.layout.activity_update_user_profession;
    }

    @Override
    protected int getMaxCount() {
        return 100;
    }

    @Override
    protected int getTitleTextResource() {
        return R.string.user_change_profession_title;
    }

    @Override
    protected String getContentText() {
        // Empty fields still keep their slot, so a blank company and position yield "IT··".
        String text = "";
        text += mIndustrySpinner.getSelectedItem();
        text += SPLIT_TAG;
        text += mCompanyEditText.getText().toString();
        text += SPLIT_TAG;
        text += mPositionEditText.getText().toString();
        return text;
    }

    @Override
    protected int getContentLength() {
        // Counts only the three values, not the two separators, so it is two less than the length
        // of getContentText.
        int count = 0;
        count += mIndustrySpinner.getSelectedItem().toString().length();
        count += mCompanyEditText.getText().toString().length();
        count += mPositionEditText.getText().toString().length();
        return count;
    }

    @Override
    protected boolean dataVerify() {
        if (TextUtils.isEmpty(mCompanyEditText.getText().toString())) {
            ToastUtil.showToast(this, R.string.user_change_profession_not_data);
            return false;
        }
        return true;
    }
}

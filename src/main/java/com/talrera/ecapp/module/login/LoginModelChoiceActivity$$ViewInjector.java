/*
 * Wires three views of LoginModelChoiceActivity, with ids tv_login_by_phone, tv_login_by_dbuy_no
 * and tv_login_agreement, to the activity's onClick. inject attaches a new listener to each view
 * that forwards the clicked view. reset has nothing to undo because no fields are stored.
 */
package com.talrera.ecapp.module.login;

import android.view.View;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class LoginModelChoiceActivity$$ViewInjector implements ButterKnife.Injector<LoginModelChoiceActivity>
{

    public LoginModelChoiceActivity$$ViewInjector()
    {
    }

    /**
     * target is final so the anonymous listeners can capture it. Each listener keeps the activity
     * reachable for as long as its view is.
     */
    public void inject(ButterKnife.Finder finder, final LoginModelChoiceActivity target, Object source)
    {
        // The target is found through findRequiredView, so a layout without this id fails during
        // inject rather than on click.
        finder.<View>findRequiredView(source, R.id.tv_login_by_phone, "method 'onClick'").setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }

        });
        finder.<View>findRequiredView(source, R.id.tv_login_by_dbuy_no, "method 'onClick'").setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }

        });
        finder.<View>findRequiredView(source, R.id.tv_login_agreement, "method 'onClick'").setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }

        });
    }

    /**
     * Empty because inject set no fields, and the listeners stay attached to the views.
     */
    public void reset(LoginModelChoiceActivity loginmodelchoiceactivity)
    {
    }
}

package com.talrera.ecapp.module.login;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class InviteCodeActivity$$ViewInjector implements ButterKnife.Injector<InviteCodeActivity>
{
    public InviteCodeActivity$$ViewInjector()
    {
    }

    /**
     * Binds the input and the button. A missing id throws, so both must be present in the inflated
     * layout.
     */
    public void inject(ButterKnife.Finder finder, InviteCodeActivity invitecodeactivity, Object obj)
    {
        invitecodeactivity.inviteCodeEt = (EditText)finder.findRequiredView(obj, R.id.inviteCodeEt, "field 'inviteCodeEt'");
        invitecodeactivity.submitTv = (TextView)finder.findRequiredView(obj, R.id.submitTv, "field 'submitTv'");
    }

    /**
     * Drops both view references.
     */
    public void reset(InviteCodeActivity invitecodeactivity)
    {
        invitecodeactivity.inviteCodeEt = null;
        invitecodeactivity.submitTv = null;
    }
}

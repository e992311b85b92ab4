package io.realm;

/**
 * Each name pairs a no-argument getter with a one-argument setter, except B and C, which have only
 * getters. a has only a setter, and r's getter returns boolean while its setter takes String.
 */
public interface AccountRealmProxyInterface {
    public String A();
    public void A(String value);
    public String B();
    public String C();
    public void a(boolean value);
    public int n();
    public void n(String value);
    public String o();
    public void o(String value);
    public String p();
    public void p(String value);
    public String q();
    public void q(String value);
    public void r(String value);
    public boolean r();
    public String s();
    public void s(String value);
    public String t();
    public void t(String value);
    public String u();
    public void u(String value);
    public String v();
    public void v(String value);
    public String w();
    public void w(String value);
    public String x();
    public void x(String value);
    public String y();
    public void y(String value);
    public String z();
    public void z(String value);

}

/*
 * Declares an empty LoginActivity class with no members or behaviour.
 */
package com.talrera.ecapp.module.login;

public class LoginActivity {

}

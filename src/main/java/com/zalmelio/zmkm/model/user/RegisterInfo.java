/*
 * Carries a bind string and a register flag. The fields are package-private, so classes in this
 * package can read them without the accessors.
 */
package com.zalmelio.zmkm.model.user;

public class RegisterInfo {
    String bind;
    boolean register;

    public String getBind() {
        return bind;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }
}

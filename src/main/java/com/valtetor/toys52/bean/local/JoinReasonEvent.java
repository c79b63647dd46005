/*
 * Event carrying whether a join took place.
 */
package com.valtetor.toys52.bean.local;

public class JoinReasonEvent {


    public boolean isJoin() {
        return join;
    }

    /**
     * Protected with only a getter, so code outside the package and subclasses cannot change it
     * after construction.
     */
    protected boolean join;

    public JoinReasonEvent(boolean join) {
        this.join = join;
    }



}

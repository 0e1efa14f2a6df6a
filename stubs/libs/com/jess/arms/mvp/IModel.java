package com.jess.arms.mvp;

/** Stand-in for MVPArms (not served by any registry): marker of a model. */
public interface IModel {
}

/*
 * A constraint helper that also listens to motion transitions with no-op callbacks; it reads two
 * boolean flags from its XML attributes, stores a progress value, and refreshes its view array
 * from the ids in d on each setProgress.
 */
package app.ui.motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import attrs.Styleable;

public final class MotionHelper extends androidx.constraintlayout.widget.a_2 implements MotionLayout.TransitionListener {
    public boolean animateInAttribute;
    public boolean animateOutAttribute;
    public float progress;
    public View[] referencedViews;

    // Store the progress and resolve the referenced views from the parent layout
    public void setProgress(float progress) {
        this.progress = progress;
        int count = this.e;
        int i = 0;
        // With a count of zero or less, j and referencedViews keep whatever they held before.
        if (count > 0) {
            ConstraintLayout parent = (ConstraintLayout) getParent();
            View[] views = this.j;
            // j is reused when its length already equals e and reallocated otherwise, so repeated
            // calls with the same count allocate nothing new.
            if (views == null || views.length != this.e) {
                this.j = new View[this.e];
            }
            for (int index = 0; index < this.e; index++) {
                int id = d[index];
                this.j[index] = parent.d.get(id);
            }
            referencedViews = this.j;
            for (; i < this.e; i++) {
                View view = referencedViews[i];
            }
        } else {
            ViewGroup parent = (ViewGroup) getParent();
            int childCount = parent.getChildCount();
            for (; i < childCount; i++) {
                boolean isHelper = parent.getChildAt(i) instanceof MotionHelper;
            }
        }
    }

    @Override
    public final void onTransitionStarted() {}

    @Override
    public final void onTransitionCompleted() {}

    public float getProgress() {
        return progress;
    }

    @Override
    public final void i(AttributeSet attrs) {
        super.i(attrs);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.MotionHelper);
            int indexCount = array.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = array.getIndex(i);
                // Index 1 sets animateInAttribute and index 0 sets animateOutAttribute; the
                // current field value is the default, so an absent attribute leaves it unchanged.
                if (index == 1) {
                    animateInAttribute = array.getBoolean(index, animateInAttribute);
                } else if (index == 0) {
                    animateOutAttribute = array.getBoolean(index, animateOutAttribute);
                }
            }
            // Recycling returns the TypedArray to the framework for reuse; it must not be read
            // afterwards.
            array.recycle();
        }
    }

    protected MotionHelper() {
        super(null);
    }
}

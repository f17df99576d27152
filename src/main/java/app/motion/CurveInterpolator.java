/*
 * Motion interpolator that hands every query to one of two stop engines: a linear ease engine or a
 * spring engine, whichever was configured last. Calling setLinearParams or setSpringParams
 * switches the active engine and configures it. getInterpolation, getVelocity and isFinished then
 * read from that engine.
 */
package app.motion;

import androidx.constraintlayout.core.motion.utils.SpringStopEngine;
import androidx.constraintlayout.core.motion.utils.StopEngine;
import androidx.constraintlayout.core.motion.utils.StopLogicEngine;
import androidx.constraintlayout.motion.widget.MotionInterpolator;

public class CurveInterpolator extends MotionInterpolator {

    private StopLogicEngine linearInterpolator = new StopLogicEngine();
    private SpringStopEngine springInterpolator;

    /**
     * Starts on the linear engine, so until a set method is called, every query goes to an
     * unconfigured linear engine.
     */
    private StopEngine current = linearInterpolator;

    @Override
    public float getVelocity() {
        return current.getVelocity();
    }

    public void setLinearParams(float duration,
                                float fromX, float fromY,
                                float toX, float toY,
                                float easeStrength) {
        current = linearInterpolator;
        linearInterpolator.config(duration, fromX, fromY, toX, toY, easeStrength);
    }

    public boolean isFinished() {
        return current.isStopped();
    }

    public void setSpringParams(float mX, float mY, float velocityX, float velocityY,
                                float dampening, float springStiffness, float mSpringMass, int mProcess) {
        // The spring engine is created on first use and then reused; each later call reconfigures
        // it.
        if (springInterpolator == null) {
            springInterpolator = new SpringStopEngine();
        }
        current = springInterpolator;
        springInterpolator.springConfig(mX, mY, velocityX, velocityY, dampening, springStiffness, mSpringMass, mProcess);
    }


    @Override
    public float getInterpolation(float v) {
        return current.getInterpolation(v);
    }


}

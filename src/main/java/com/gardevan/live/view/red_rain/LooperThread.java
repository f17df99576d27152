package com.gardevan.live.view.red_rain;

import android.os.Looper;

public class LooperThread extends Thread {
    private Looper looper;

    /**
     *  This method returns the Looper attached to this thread. If there is no
     *  Looper currently attached, the thread will be put to wait until one is created.
     * @return
     *          The Looper instance attached to this thread.
     */

    public Looper getLooper()
    {
        synchronized( this )
        {
            // Also stops waiting if the thread dies before preparing, so this can return null. An
            // interrupt is swallowed and the wait resumes.
            while( isAlive() && looper == null )
            {
                try
                {
                    wait();
                }
                catch( InterruptedException e )
                {
                }
            }
        }
        return looper;
    }

    @Override
    public void run() {
        //Create a new looper.
        Looper.prepare();
        //Get a reference to the newly created looper.
        synchronized( this )
        {
            // Set under the same lock getLooper waits on; notifyAll wakes every blocked caller.
            looper = Looper.myLooper();
            notifyAll();
        }

        Looper.loop();
    }
}

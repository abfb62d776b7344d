/*
 * Counts a fixed number of ticks. startTime schedules a java.util.Timer whose task posts a message
 * each interval to timeHandler, which increments execTime and reports it through
 * ExecTimerListener. When the count reaches execAllTimes, execFinish stops the timer and calls
 * autoFinish.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TimerHandler{

    private Timer timer;
    private TimerTask timerTask;
    private int execAllTimes;
    private long intervalTime;
    private ExecTimerListener execTimerListener;
    public boolean isExecFinish;//计时器是否执行完毕
    private int execTime = 0;

    /**
     * Created without a Looper, so messages are handled on the thread that constructed this object
     * rather than on the Timer thread.
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            execTime ++;
            // On the last tick autoFinish runs before execInterval, so listeners get the finish
            // callback first and then the final count. With execAllTimes at 0, the first tick
            // already finishes.
            if(execTime>=execAllTimes){
                execFinish();
            }
            if(execTimerListener!=null){
                execTimerListener.execInterval(execTime);
            }
        }
    };

    public TimerHandler() {

    }

    public TimerHandler(int execAllTimes , long intervalTime) {
        this.execAllTimes = execAllTimes;
        this.intervalTime = intervalTime;
    }

    public void startTime(){
        // Stopping any running timer first lets startTime restart from zero without two timers
        // posting ticks.
        cancelTime();
        isExecFinish = false;
        execTime = 0;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                timeHandler.sendMessage(msg);
            }
        };

        timer = new Timer();
        // The first tick fires at once. intervalTime must be positive, because Timer.schedule
        // rejects a period of zero or less, which is what the no-arg constructor leaves in place.
        timer.schedule(timerTask, 0, intervalTime);
    }


    public void cancelTime(){
        if (timer != null) {
            // A cancelled Timer cannot be reused, so startTime creates a new one each time.
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask = null;
        }
    }

    public void execFinish(){
        isExecFinish = true;
        cancelTime();
        if(execTimerListener!=null)
            execTimerListener.autoFinish();
    }

    public void setExecTimerListener(ExecTimerListener execTimerListener){
        this.execTimerListener = execTimerListener;
    }

    public interface ExecTimerListener{
        void execInterval(int execTime);//执行过程中  执行次数
        void autoFinish();//自动执行完毕回调
    }
}

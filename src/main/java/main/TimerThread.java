/*
 * Background loop that advances the Demo page only once both its display deadline and its idle
 * deadline have passed.
 */
package main;

public class TimerThread implements Runnable {
	private Demo demo;
	private int timeToWait;
	private int timeToSleep;
	
	public TimerThread(Demo demo, int timeToWait, int timeToSleep) {
		this.demo=demo;
		this.timeToWait=timeToWait;
		this.timeToSleep = timeToSleep;
		
		Thread t = new Thread(this);
		t.start();
	}
	
	public void run() {
		while(true) {
			synchronized(this) {
				try {
					//wacht timeToWait ms voordat naar volgende slide wordt gegaan
					long tWait = demo.getLastChanged()-System.currentTimeMillis()+timeToWait;
					long tSleep = demo.getLastTouched()-System.currentTimeMillis()+timeToSleep;
					//als gebruiker x seconden niets heeft gedaan wordt naar een slide gesprongen
					long sleep;
					// Waits for the later of the two deadlines. For example, touched 100 s ago and
					// changed 20 s ago gives tWait −9000 and tSleep 200000, so it waits 200 s.
					if(tWait > tSleep) {
						sleep = tWait;
					} else {
						sleep = tSleep;
					}
					
					if(sleep>0) {
						// The synchronized block holds the monitor that wait requires. With no
						// notify, the wait times out and both deadlines are recomputed.
						this.wait(sleep);
					} else {
						demo.nextPanel();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}

package eg.gov.iti.jets.examination.dal.pool;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keyed pool of objects, each stamped with its creation time; subclasses decide how to check and
 * expire an entry. A background thread, started when expiration is enabled, runs the expiry sweep
 * while expiration stays enabled.
 */
public abstract class ObjectPool<T> {

    private volatile boolean expirationEnabled = false;
    /**
     * Default lifetime of 30 minutes, in milliseconds (30 * 60 * 1000 = 1,800,000).
     */
    private long expirationTime = 30 * 60 * 1000;
    /**
     * Pause between sweeps, 1 minute in milliseconds (60,000).
     */
    private long checkSlot = 1 * 60 * 1000;
    /**
     * Concurrent, so the sweep can expire entries while it iterates and while callers add more.
     */
    private Map<String, PObject<T>> pool = new ConcurrentHashMap<>();
    private Thread sweepThread = new Thread(new Runnable() {
        @Override
        public void run() {

            // Sweeps until expiration is disabled.
            while (expirationEnabled) {
                validateTime();
            }

        }
    });

    /**
     * One sweep: an entry whose age is strictly greater than expirationTime is expired, then the
     * thread sleeps for checkSlot milliseconds.
     */
    private void validateTime() {

        //get the values of the pool
        Collection<PObject<T>> pObjects = pool.values();

        //loop on the pooled objects
        for (PObject<T> pObject : pObjects) {

            //get the time now and the creation time of object
            long now = System.currentTimeMillis();
            // Age is measured from insertion time; reading an entry does not reset it.
            long cTime = pObject.getCreationTime();

            //check if the time is expired
            if ((now - cTime) > expirationTime) {
                //call expire on this object
                expire(pObject.getInstance());
            }

        }
        try {
            Thread.sleep(checkSlot);
        } catch (InterruptedException ex) {
            Logger.getLogger(ObjectPool.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    protected Map<String, PObject<T>> getPool() {
        return pool;
    }

    protected void setPool(Map<String, PObject<T>> pool) {
        this.pool = pool;
    }

    public boolean isExpirationEnabled() {
        return expirationEnabled;
    }

    /**
     * Enabling expiration starts the sweep thread the first time; it does not keep the program
     * running.
     */
    public void setExpirationEnabled(boolean expirationEnabled) {
        this.expirationEnabled = expirationEnabled;
        if (expirationEnabled && sweepThread.getState() == Thread.State.NEW) {
            sweepThread.setDaemon(true);
            sweepThread.start();
        }
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public long getCheckSlot() {
        return checkSlot;
    }

    public void setCheckSlot(long checkSlot) {
        this.checkSlot = checkSlot;
    }

    /**
     * Replaces any entry under the same key and stamps it with the current time; the return value
     * is always null.
     */
    protected T create(String key, T object) {
        pool.put(key, new PObject<T>(object, System.currentTimeMillis()));
        return null;
    }

    /**
     * Returns null both for an unknown key and for a key stored with a null instance.
     */
    protected T get(String key) {
        T result = null;
        PObject<T> pObject = pool.get(key);
        if (pObject != null) {
            result = pObject.getInstance();

        }

        return result;
    }

    public abstract boolean validate(T t);

    /**
     * Finds the entry by reference identity (==), not equals, and removes only the first matching
     * key. Nothing is removed if no entry holds this instance.
     */
    protected void expire(T t) {
        String key = null;
        for (Iterator<String> it = pool.keySet().iterator(); it.hasNext();) {
            key = it.next();
            if (t == pool.get(key).getInstance()) {
                break;
            }
            // Reset so a finished loop with no match leaves key null and nothing is removed.
            key = null;
        }
        if (key != null) {
            pool.remove(key);
        }
    }

    protected void expire(String key) {
        pool.remove(key);
    }

    protected class PObject<T> {

        private T instance;
        private long creationTime;

        public PObject(T instance, long creationTime) {
            this.instance = instance;
            this.creationTime = creationTime;
        }

        public T getInstance() {
            return instance;
        }

        public void setInstance(T instance) {
            this.instance = instance;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }

    }

}

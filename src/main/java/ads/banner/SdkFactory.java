/*
 * A process-wide factory slot guarded by the class monitor. getInstance and peekInstance read the
 * static instance under that lock. createInstance builds the Whisperlink platform implementation
 * reflectively from a config and passes it to initialize. initialize calls init on the
 * implementation and then throws NullPointerException.
 */
package ads.banner;

import com.amazon.whisperlink.platform.PlatformInitializerImpl;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SdkFactory {
   public static SdkFactory instance = null;
   public static AtomicInteger initCount = new AtomicInteger();

   public static SdkFactory getInstance() {
      SdkFactory factory;
      // Java monitors are reentrant, so the nested lock taken inside peekInstance does not
      // deadlock.
      synchronized(SdkFactory.class) {
         factory = peekInstance();
      }

      return factory;
   }

   public static SdkFactory peekInstance() {
      SdkFactory factory;
      synchronized(SdkFactory.class) {
         factory = instance;
      }

      return factory;
   }

   public static SdkFactory createInstance(SdkConfig config) {
      SdkFactory factory;
      synchronized(SdkFactory.class) {
         SdkImplementation implementation;
         try {
            // reading a static field forces the implementation class to initialize
            int initMarker = PlatformInitializerImpl.a;
            // Needs an accessible constructor taking exactly one SdkConfig. A lookup failure, a
            // failure or exception inside the constructor, or a failed cast each become an
            // IllegalArgumentException with the cause attached.
            implementation = (SdkImplementation) PlatformInitializerImpl.class.getDeclaredConstructor(SdkConfig.class).newInstance(config);
         } catch (InstantiationException e) {
            throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
         } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
         } catch (ClassCastException e) {
            throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
         } catch (SecurityException e) {
            throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
         } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
         } catch (InvocationTargetException e) {
            throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
         }

         // Still under the class lock, so initialization cannot overlap another createInstance.
         factory = initialize(implementation);
      }

      return factory;
   }

   public static SdkFactory initialize(SdkImplementation<Object> implementation) {
      synchronized(SdkFactory.class) {
         // init runs while the class monitor is held, so no other thread can read the instance
         // during it.
         implementation.init();
         throw null;
      }
   }
}

/*
 * Unchecked exception for use before a required setup call. The method-and-class constructors
 * build the message "Must first call <method> in <class>", and the Class form uses the simple
 * name, so ("init", AppContext.class) gives "Must first call init in AppContext".
 */
package com.kk.framework.exception;

public class NotInitializedException extends RuntimeException {

   private static final long serialVersionUID = 1L;

   public NotInitializedException(String method, String clazz) {
      super("Must first call " + method + " in " + clazz);
   }

   public NotInitializedException() {
      super();
   }

   public NotInitializedException(Throwable throwable) {
      super(throwable);
   }

   public NotInitializedException(String detailMessage, Throwable throwable) {
      super(detailMessage, throwable);
   }

   public NotInitializedException(String detailMessage) {
      super(detailMessage);
   }

   public NotInitializedException(String method, Class<?> clazz) {
      this(method, clazz.getSimpleName());
   }

}

/*
 * Binder interface for asking an engine service about library versions across processes, in the
 * usual AIDL layout. Stub.asInterface wraps a binder: a caller in the same process gets the
 * service object itself, any other gets a Proxy that writes each call into a Parcel and sends it
 * under a numbered transaction. Stub.onTransact reads the same numbers on the serving side, checks
 * the interface token, calls the matching abstract method and writes the result back, so the
 * numbers and argument order in Proxy and onTransact must stay in step.
 */
package org.opencv.engine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface OpenCVEngineInterface extends IInterface
{
  public abstract int getEngineVersion()
    throws RemoteException;

  public abstract String getLibraryList(String version)
    throws RemoteException;

  public abstract String getLibPathByVersion(String version)
    throws RemoteException;

  public abstract boolean installVersion(String version)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements OpenCVEngineInterface
  {
    public static OpenCVEngineInterface asInterface(IBinder binder)
    {
      // A null binder gives null rather than a Proxy.
      if (binder == null)
        return null;
      // queryLocalInterface finds an object only when the binder lives in this process, so local
      // calls skip parcelling altogether.
      IInterface localInterface = binder.queryLocalInterface("org.opencv.engine.OpenCVEngineInterface");
      if ((localInterface != null) && ((localInterface instanceof OpenCVEngineInterface)))
        return (OpenCVEngineInterface)localInterface;
      return new Proxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      String str;
      switch (code)
      {
      // Answers with the descriptor string and no token check, so any caller may ask which
      // interface the binder implements.
      case 1598968902:
        reply.writeString("org.opencv.engine.OpenCVEngineInterface");
        return true;
      case 1:
        // Each numbered case first calls enforceInterface, which rejects a Parcel whose token is
        // not this descriptor, and writes writeNoException before its result, which Proxy's
        // readException expects to find.
        data.enforceInterface("org.opencv.engine.OpenCVEngineInterface");
        int result = getEngineVersion();
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      case 2:
        data.enforceInterface("org.opencv.engine.OpenCVEngineInterface");
        str = getLibPathByVersion(data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 3:
        data.enforceInterface("org.opencv.engine.OpenCVEngineInterface");
        // A boolean travels as an int: 1 for true, 0 for false.
        int flag = installVersion(data.readString()) ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(flag);
        return true;
      case 4:
        data.enforceInterface("org.opencv.engine.OpenCVEngineInterface");
        str = getLibraryList(data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      default:
        // Unknown codes are left to Binder's own handling.
        return super.onTransact(code, data, reply, flags);
      }
    }

    private static final class Proxy
      implements OpenCVEngineInterface
    {
      private IBinder mRemote;

      Proxy(IBinder binder)
      {
        this.mRemote = binder;
      }

      @Override
      public final IBinder asBinder()
      {
        return this.mRemote;
      }

      @Override
      public final int getEngineVersion()
        throws RemoteException
      {
        // Both parcels come from the platform pool and go back in finally, as in each method
        // below, even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
          this.mRemote.transact(1, data, reply, 0);
          // readException rethrows an exception the service side wrote, so the result is read only
          // after a normal reply.
          reply.readException();
          int result = reply.readInt();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final String getLibraryList(String version)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
          data.writeString(version);
          // Code 4, not 2: onTransact maps 4 to getLibraryList and 2 to getLibPathByVersion,
          // whatever the declaration order.
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final String getLibPathByVersion(String version)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
          data.writeString(version);
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final boolean installVersion(String version)
        throws RemoteException
      {
        boolean bool = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
          data.writeString(version);
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          // Any nonzero int counts as true, matching the 1 or 0 that onTransact writes.
          if (result != 0)
            bool = true;
          return bool;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}

package org.opencv.engine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface a_2 extends IInterface
{
  public abstract int a()
    throws RemoteException;

  public abstract String c(String value)
    throws RemoteException;

  public abstract String a(String value)
    throws RemoteException;

  public abstract boolean b(String value)
    throws RemoteException;

  public static abstract class a_3 extends Binder
    implements a_2
  {
    public static a_2 a(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("org.opencv.engine.OpenCVEngineInterface");
      if ((localInterface != null) && ((localInterface instanceof a_2)))
        return (a_2)localInterface;
      return new a_4(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      String str;
      switch (code)
      {
      case 1598968902:
        reply.writeString("org.opencv.engine.OpenCVEngineInterface");
        return true;
      case 1:
        data.enforceInterface("org.opencv.engine.OpenCVEngineInterface");
        int result = a();
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      case 2:
        data.enforceInterface("org.opencv.engine.OpenCVEngineInterface");
        str = a(data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 3:
        data.enforceInterface("org.opencv.engine.OpenCVEngineInterface");
        int flag = b(data.readString()) ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(flag);
        return true;
      case 4:
        data.enforceInterface("org.opencv.engine.OpenCVEngineInterface");
        str = c(data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      default:
        return super.onTransact(code, data, reply, flags);
      }
    }

    private static final class a_4
      implements a_2
    {
      private IBinder a;

      a_4(IBinder binder)
      {
        this.a = binder;
      }

      @Override
      public final IBinder asBinder()
      {
        return this.a;
      }

      @Override
      public final int a()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
          this.a.transact(1, data, reply, 0);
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
      public final String c(String value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
          data.writeString(value);
          this.a.transact(4, data, reply, 0);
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
      public final String a(String value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
          data.writeString(value);
          this.a.transact(2, data, reply, 0);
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
      public final boolean b(String value)
        throws RemoteException
      {
        boolean bool = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("org.opencv.engine.OpenCVEngineInterface");
          data.writeString(value);
          this.a.transact(3, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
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

/*
 * Keeps per-name slot records, each an image plus a type byte, in a SynchronizedCache keyed by a
 * prefix followed by the name, and mirrors them to files under the storage path. getSlot fetches
 * or builds the in-memory entry, stamps its access time in seconds and re-requests a missing image
 * on a countdown. purgeOld later drops entries whose stamp is too old. saveSlot writes a type byte
 * then the payload to a file, and loadSlot reads that layout back into a new slot.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;

import app.util.ObjectAccessors;
import app.util.AppUtils;

public class DiskCache {
    public static Object loader;
    public static String storagePath;


    /**
     * Sliced by offset and length when decoding: indices 0–10, 11–20, 21–32 and 33–47 feed the
     * cache name, the save suffix, the list name and the load suffix.
     */
    private static final short[] encodedShorts = {3244, 3300, 3213, 3241, 3235,
        3206, 3261, 3210, 3237, 3241, 3233, 2428, 2392, 2386, 2423, 2380, 2427,
        2388, 2392, 2384, 2410, 2126, 2117, 2120, 2126, 2118, 2153, 2120, 2113,
        2149, 2124, 2142, 2117, 1892, 1856, 1866, 1903, 1876, 1891, 1868, 1856,
        1864, 1906, 1896, 1887, 1887, 1864, 1864};

/**
 * Shared cache used by putImage; its constructor argument is decoded from the first 11 table
 * entries.
 */
public static SynchronizedCache cache = new SynchronizedCache(AppContext.decode(encodedTable(), 0, 11, 3268));

/**
 * Returns the table only while SupportUtils.guardValue() is zero or negative; otherwise every
 * decode call in this class receives null.
 */
public static short[] encodedTable() {	
	return (SupportUtils.guardValue() <= 0)
				? encodedShorts
				: null;
}

/**
 * Returns the cached slot for a name, creating and caching one on a miss, so the result is never
 * null.
 */
public static SlotState getSlot(String name, SynchronizedCache slotCache){
     StringBuilder key    = new StringBuilder();
     CallGuards.append(key , AppHelper.keyPrefix())    ;
     CallGuards.append(key , name) ;
     
     SlotState slot = (SlotState) AppContext.cacheGet(slotCache,GameHelpers.builderToString(key)) ;
     
     if ( slot == null)
     {
         slot = new SlotState();
         // If no source slot is found, the new slot keeps its default image and type.
         SlotState found = AppContext.findSlot(name) ;
         if ( found != null )
         {
             slot.image    = AppHelper.getImage(found);
             slot.type      = (byte) GameHelpers.getType( found);
         }
         
         StringBuilder putKey = new StringBuilder() ;
         CallGuards.append ( putKey,AppHelper.keyPrefix());
         CallGuards.append ( putKey,name );
         
         GameHelpers.cachePut(slotCache ,  GameHelpers.builderToString(putKey) , slot);
     }

     // Update access time     
     slot.lastAccess = CallGuards.currentTimeMillis()/1000;

     // Without an image, count down and request it again once the counter runs out
     if(
         (AppHelper.getImage(slot) == null)
           &&
        (( slot.countdown =  StaticHelpers.getCountdown(slot) - 1 )<=0)
        )
     {        
        // Example: if the countdown value read is 1, the stored counter becomes 0, the image is
        // requested and the counter resets to 200, so a missing image is re-requested about once
        // every 200 calls.
        StaticHelpers.requestImage(AppHelper.getLoader(),name);
        slot.countdown = 200;
     }

     
     return slot;
}

/**
 * The file is one type byte followed by every payload byte, the layout loadSlot expects: index 0
 * as the type and the rest as image data.
 */
public static void saveSlot(String name,byte type, byte[] bytes) {
   StringBuilder key = new StringBuilder();
   SharedHelpers.append(key , StaticHelpers.getStoragePath());
   CallGuards.append(key , StringDecoderE.decode(encodedTable(), 11, 10, 2357)  );
   CallGuards.append(key , name);
   String path = GameHelpers.builderToString(key);
   
   ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
   DataOutputStream do_fos = new DataOutputStream(byteStream);   

   try
   {
       AppContext.writeByte(do_fos, type);

       // An empty payload still produces a one-byte file.
       for(int i=0 ; i< bytes.length; i++)
       {
           AppContext.writeByte(do_fos, bytes[i]);
       }
       
       AppUtils.writeFile(path, AppUtils.toByteArray(byteStream)) ;
       StaticHelpers.closeStream(do_fos);
    }
    catch (Exception e)
    {
       // Any write failure is logged and swallowed, so callers get no signal that nothing was
       // saved.
       AppContext.logException(e);
    } 
}

/**
 * Replaces any existing entry for the name in the dispatch cache with a new slot, without touching
 * disk.
 */
public static void putSlot(String name,ImageHolder image, byte type) 
{
   SynchronizedCache cache = Dispatch.getCache();

   StringBuilder key = new StringBuilder();
   CallGuards.append(key , AppHelper.keyPrefix()) ;
   CallGuards.append(key , name);
   GameHelpers.cachePut(cache ,  GameHelpers.builderToString(key) , new SlotState(image,type));
}


/** 
 * Purge those items cached in memory that were last accessed more than
 * the given number of minutes ago.
 */
public static void purgeOld(SynchronizedCache slotCache,int minutes,boolean removeStored){
   SynchronizedList expired = new SynchronizedList(SharedHelpers.decode(encodedTable(), 21, 12, 2093)) ;
   long now = 0 ;
   Enumeration keys = CallGuards.keys(slotCache);
   
   while ( AppUtils.hasMoreElements( keys)){
       String key = (String)AppHelper.nextElement(keys) ;

       SlotState slot = (SlotState) AppContext.cacheGet(slotCache,key) ;        
       // Time is re-read for each key in whole seconds, the unit getSlot stamps. With minutes 5
       // the limit is 300 seconds, so an entry stamped 301 seconds earlier expires while one
       // stamped exactly 300 earlier is kept.
       now = CallGuards.currentTimeMillis()/1000  ;

       if ( ( now - SupportUtils.getLastAccess(slot) ) > ( minutes *60 ) ) // minutes since the last access
       {
        // Removal is deferred so the cache is not modified while enumerating it
        SharedHelpers.addElement(expired,key); 		
       }		
   }


   // Remove the old items from the hash list
   for ( int i = 0 ; i < AppUtils.size(expired) ; i ++ )
   {
      String key = (String)ObjectAccessors.elementAt(expired,i) ;

      Dispatch.remove(slotCache,key);
   }

        
}


/**
 * Returns null when the file is missing or its contents cannot be turned into a slot.
 */
public static SlotState loadSlot(String name)
{
    SlotState result = null ;

    StringBuilder path = new StringBuilder();
    SharedHelpers.append( path , StaticHelpers.getStoragePath()) ;
    CallGuards.append( path, AppHelper.decode(encodedTable(), 33, 15, 1837)  );
    CallGuards.append( path , name);
     
    byte[] bytes =  StaticHelpers.readFile( GameHelpers.builderToString( path));

    if  ( bytes != null){
        try { 
            SlotState slot = new SlotState() ;
            // An empty byte array throws here and is caught, leaving result null.
            slot.type = (byte) bytes[0];
            // Image data starts at offset 1 and spans the remaining length minus one bytes.
            slot.image  = SharedHelpers.createImage(bytes,1,bytes.length-1 )  ;
            result = slot;
        } 
        catch (Exception e) {
        }
    }
         
    return result;
}
    

    /**
     * Stores the image under the bare name, with no prefix, in the shared cache rather than the
     * dispatch cache.
     */
    public static void putImage(String name, ImageHolder image, byte kind) {
        AppContext.cachePut(cache, name, image);
    }
}

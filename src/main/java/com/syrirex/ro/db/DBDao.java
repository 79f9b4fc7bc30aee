/*
 * Static helpers over LitePal: count, list, fetch and delete rows of any LitePalSupport table by
 * id, id list or whole table, plus paths that store failed face-check photos as
 * CollectPictureEntity rows. The bitmap overload of saveCheckFailPhoto builds an entity from the
 * image and ConfigParam device data. It then hands that entity to the entity overload, which
 * delegates to saveCheckFailPhotoAsync. That method copies the entity and saves the copy either on
 * the calling thread or asynchronously. initDB hands the Context to LitePal.initialize.
 */
package com.syrirex.ro.db;

import aeye.litepal.LitePal;
import aeye.litepal.crud.LitePalSupport;
import aeye.litepal.crud.callback.SaveCallback;

import android.content.Context;
import android.graphics.Bitmap;

import com.syrirex.android.uitls.BitmapUtils;
import com.syrirex.ro.config.ConfigParam;
import com.syrirex.ro.entity.CollectPictureEntity;

import java.util.List;

/**
 * 数据库操作类
 */
public class DBDao {
    private static final String TAG = "DBDao";
    /**
     * Gate for the bitmap overload of saveCheckFailPhoto; it starts false and nothing in this
     * class sets it, so that overload returns before building any entity.
     */
    private static boolean isSave = false;

    /**
     * 初始化数据库
     */
    public static void initDB(Context context){
        LitePal.initialize(context);
    }

    /**
     * 查询表中数据总数
     */
    public static <T extends LitePalSupport> int countTotalRecord(Class<T> clazz){
        return LitePal.count(clazz);
    }

    /**
     * 保存表
     */
    public static <T extends LitePalSupport> T save(T t){
        // Saves synchronously on the calling thread and returns the passed instance itself, not a
        // copy.
        t.save();
        return t;
    }

    /**
     * 查询表中所有数据
     */
    public static <T extends LitePalSupport> List<T> getAllRecord(Class<T> clazz){
        return LitePal.findAll(clazz);
    }

    /**
     * 删除某一个表下面的所有数据库数据
     * @param clazz 待删除数据的表类
     */
    public static <T extends LitePalSupport> int deleteAll(Class<T> clazz){
        return LitePal.deleteAll(clazz);
    }

    /**
     * Deletes one row by id and returns the affected-row count reported by LitePal.
     */
    public static <T extends LitePalSupport> int delete(Class<T> clazz, long id){
        return LitePal.delete(clazz, id);
    }

    /**
     * 根据id查询数据库
     * @param clazz 数据表类
     * @param id 表index id
     */
    public static <T extends LitePalSupport> T get(Class<T> clazz, long id){
        return LitePal.find(clazz, id);
    }

    /**
     * 根据id删除数据
     * @param clazz 待删除数据的表类
     * @param ids 删除的数据
     */
    public static <T extends LitePalSupport> int delete(Class<T> clazz, List<Long> ids){
        // Sums the per-id row counts: for ids [3, 7, 9] where 7 has no row, the result is 2. An
        // empty list returns 0, and a repeated id counts once because the second delete finds
        // nothing. A null list, or a null element unboxed to long, throws.
        int count = 0;
        for(long id : ids){
            count += LitePal.delete(clazz, id);
        }
        return count;
    }

    /**
     * 保存识别失败照片到数据库
     */
    public static void saveCheckFailPhoto(CollectPictureEntity entity){
        saveCheckFailPhotoAsync(entity, null);
    }

    /**
     * 保存识别失败照片到数据库
     */
    public static void saveCheckFailPhotoAsync(CollectPictureEntity entity, SaveCallback callback){
        // A null entity is ignored, so neither a save nor the callback runs.
        if (null == entity){return;}
        // The copy is what gets saved, so the caller's object is never persisted; bioType is
        // forced to 11 and cType is not carried over.
        CollectPictureEntity otherEntity = new CollectPictureEntity();
        otherEntity.setBioType(11);
        otherEntity.setCollectDate(entity.getCollectDate());
        otherEntity.setDeviceCode(entity.getDeviceCode());
        otherEntity.setDeviceType(entity.getDeviceType());
        otherEntity.setPictureBase64(entity.getPictureBase64());
        otherEntity.setRemark(entity.getRemark());
        // With a callback, the save goes through LitePal's async path and the callback receives
        // the result; without one, the save blocks the calling thread.
        if (null != callback) {
            otherEntity.saveAsync().listen(callback);
        } else {
            otherEntity.save();
        }
    }

    /**
     * 删除活检识别检测失败的照片
     * @param collectDate 采集的时间戳
     */
    public static int deleteCheckFailPhotoRecord(long collectDate){
        // Matches rows by exact collectDate, passed as a string argument to the where clause;
        // every row with that timestamp is removed and the count is returned.
        return LitePal.deleteAll(CollectPictureEntity.class, "collectDate = ?", collectDate + "");
    }


    /**
     * 保存识别失败照片到数据库
     * @param bm 待保存的bitmap
     * @param isCheckFail 是否是活体检测失败
     *                    true表示活体检测失败
     *                    false表示未检测到人脸
     */
    public static void saveCheckFailPhoto(Bitmap bm, boolean isCheckFail){
        if (!isSave){return;}
        CollectPictureEntity entity = new CollectPictureEntity();
        entity.setBioType(11);
        // The whole bitmap is stored as Base64 text in the row.
        entity.setPictureBase64(BitmapUtils.AEYE_Base64Encode(bm));
        entity.setDeviceType(ConfigParam.getDeviceType());
        String deviceCode = ConfigParam.getDeviceCode();
        entity.setDeviceCode(deviceCode);
        // This millisecond timestamp is the value deleteCheckFailPhotoRecord later matches on.
        entity.setCollectDate(System.currentTimeMillis());
        if (isCheckFail){
            entity.setRemark("活体检测失败");
        } else
            entity.setRemark("未检测到人脸");
        // Goes through the entity overload, which copies this object and saves synchronously
        // because no callback is passed.
        DBDao.saveCheckFailPhoto(entity);
    }
}

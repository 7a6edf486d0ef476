package com.pelvania.beat.domain.repository;

import com.pelvania.beat.domain.Tag;
import com.pelvania.beat.domain.repository.param.PushParam;

import rx.Observable;

public interface PushRepository {

    /**
     * Returns the Tag directly, while bindAccountPush emits one through an Observable.
     */
    Tag getDevice();

    Observable<Tag> bindAccountPush(PushParam pushParam);

    /**
     * 设置设备映射
     */
    void saveDevice(Tag tag);

}

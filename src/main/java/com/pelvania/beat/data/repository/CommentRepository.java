/*
 * Turns comment requests into calls on the store that CommentDataStoreFactory creates, mapping
 * CommentEntity results to Section objects with CommentEntityMapper. List queries for comments and
 * replies map a whole list in one transform call, while add, delete and report map a single
 * entity. A new store is requested on every call. Unlike the other repositories here, the class is
 * not final.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.CommentEntity;
import com.pelvania.beat.data.entity.mapper.CommentEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.CommentDataStoreFactory;
import com.pelvania.beat.domain.Section;
import com.pelvania.beat.domain.repository.param.CommentParam;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

/**
 * {@link com.pelvania.beat.domain.repository.CommentRepository} for retrieving comment data.
 */
@Singleton
public class CommentRepository implements com.pelvania.beat.domain.repository.CommentRepository{

  private final CommentDataStoreFactory dataStoreFactory;
  private final CommentEntityMapper entityMapper;

  /**
   * Package-private constructor; CommentRepository_Factory in this package supplies both
   * arguments.
   */
  @Inject
  CommentRepository(CommentDataStoreFactory dataStoreFactory,
      CommentEntityMapper entityMapper) {
    this.dataStoreFactory = dataStoreFactory;
    this.entityMapper = entityMapper;
  }

  @Override
  public Observable<List<Section>> getComments(CommentParam param) {
    // Errors from loadComments pass through map without reaching the mapper; an empty entity list
    // is handed to transform as is, so what an empty page becomes is up to the mapper.
    return dataStoreFactory.createCommentStore().loadComments(param)
        .map(new Func1<List<CommentEntity>, List<Section>>() {
          @Override public List<Section> call(List<CommentEntity> entities) {
           return entityMapper.transform(entities);
          }
        });
  }

  @Override public Observable<Section> addComment(CommentParam param) {
    // One entity in, one Section out. deleteComment and reportComment follow the same shape.
    return dataStoreFactory.createCommentStore().addComment(param).map(new Func1<CommentEntity, Section>() {
      @Override public Section call(CommentEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override
  public Observable<Section> deleteComment(CommentParam param) {
    // The store method is removeComment while the domain method is deleteComment; the emitted
    // entity is mapped to a Section like the other single-item calls.
    return dataStoreFactory.createCommentStore().removeComment(param).map(new Func1<CommentEntity, Section>() {
      @Override public Section call(CommentEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override
  public Observable<Section> reportComment(CommentParam param) {
    return dataStoreFactory.createCommentStore().reportComment(param).map(new Func1<CommentEntity, Section>() {
      @Override public Section call(CommentEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override
  public Observable<List<Section>> getReplies(CommentParam param) {
    // Replies use the same list transform as top-level comments, so both produce Section lists in
    // the same form.
    return dataStoreFactory.createCommentStore().loadReplies(param).map(new Func1<List<CommentEntity>, List<Section>>() {
      @Override public List<Section> call(List<CommentEntity> entityList) {
        return entityMapper.transform(entityList);
      }
    });
  }
}

/*
 * Converts a list of moment DTOs, plus one optional ad-info DTO, into MomentsModel objects in
 * input order. Each field is read defensively: missing strings become empty, missing numbers
 * become zero, and missing dates become the time of mapping. Nested CTA, base layer, thumbnail,
 * interaction and ad DTOs go through their own mappers. The liked flag is read per moment from the
 * shared BlazeDatabase instance, so each element costs a database lookup whenever the database and
 * its DAO exist.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto;
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel;
import com.ixsafen.blazesdk.database.BlazeDatabase;
import com.ixsafen.blazesdk.features.moments.models.dto.MomentsDto;
import com.ixsafen.blazesdk.features.moments.models.dto.PosterDto;
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel;
import com.ixsafen.blazesdk.features.shared.models.shared_models.RenditionsDto;
import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailDto;
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Maps {@link MomentsDto} objects to {@link MomentsModel} objects
 */
public abstract class MomentsModelMapper {

    /**
     * Null input returns an empty list. Otherwise the result holds one model per element,
     * including null elements, which get the fallback values below.
     */
    public static final List invoke(List momentsDtos, AdInfoDto blazeAdInfoDto) {
        List result;
        if (momentsDtos != null) {
            // For a List this is its size, so the ArrayList is allocated once at the final length;
            // the 10 applies only to non-collection iterables.
            int collectionSize = CollectionsKt.collectionSizeOrDefault(momentsDtos, 10);
            ArrayList models = new ArrayList<>(collectionSize);
            result = models;
            for (MomentsDto momentsDto : (List<MomentsDto>) momentsDtos) {
                // Reset for every moment, so a moment without an id is looked up under the empty
                // string rather than under the previous moment's id.
                String likedLookupId = "";
                String id;
                if (momentsDto == null || (id = momentsDto.getId()) == null) {
                    id = "";
                }
                String title;
                if (momentsDto == null || (title = momentsDto.getTitle()) == null) {
                    title = "";
                }
                String subtitle;
                if (momentsDto == null || (subtitle = momentsDto.getSubtitle()) == null) {
                    subtitle = "";
                }
                String description;
                if (momentsDto == null || (description = momentsDto.getDescription()) == null) {
                    description = "";
                }
                Double duration;
                double durationMillis;
                // Scaled by 1000, e.g. 2.5 becomes 2500.0. A null DTO or a null duration gives
                // 0.0.
                if (momentsDto != null && (duration = momentsDto.getDuration()) != null) {
                    durationMillis = duration * 1000;
                } else {
                    durationMillis = 0.0;
                }
                PosterDto posterDto;
                if (momentsDto != null) {
                    posterDto = momentsDto.getPoster();
                } else {
                    posterDto = null;
                }
                RenditionsDto rendition;
                // A missing poster or rendition still yields a Poster, wrapping a rendition with
                // an empty url and a null bit rate and file size.
                if (posterDto != null) {
                    rendition = posterDto.getRendition();
                } else {
                    rendition = null;
                }
                String url;
                if (rendition == null || (url = rendition.getUrl()) == null) {
                    url = "";
                }
                Float bitRate = rendition != null ? rendition.getBitRate() : null;
                Float fileSize = rendition != null ? rendition.getFileSize() : null;
                RenditionsModel renditionsModel = new RenditionsModel(url, bitRate, fileSize);
                Poster poster = new Poster(renditionsModel);
                Iterable thumbnailDtos;
                if (momentsDto != null) {
                    thumbnailDtos = momentsDto.getThumbnails();
                } else {
                    thumbnailDtos = null;
                }
                List thumbnails;
                // Null thumbnail entries, and any that the mapper returns as null, are dropped, so
                // the list can be shorter than the DTO list. A null thumbnail list gives an empty
                // list.
                if (thumbnailDtos != null) {
                    ArrayList thumbnailModels = new ArrayList<>();
                    for (ThumbnailDto thumbnailDto : (Iterable<ThumbnailDto>) thumbnailDtos) {
                        ThumbnailModel thumbnailModel;
                        if (thumbnailDto != null) {
                            thumbnailModel = ThumbnailMapper.toThumbnailModel(thumbnailDto);
                        } else {
                            thumbnailModel = null;
                        }
                        if (thumbnailModel != null) {
                            thumbnailModels.add(thumbnailModel);
                        }
                    }
                    thumbnails = thumbnailModels;
                } else {
                    thumbnails = CollectionsKt.emptyList();
                }
                // The CTA, base layer and interaction mappers receive null when the DTO is null,
                // so their own handling decides those fields.
                CtaModel cta = CtaMapper.invoke(momentsDto != null ? momentsDto.getCta() : null);
                BaseLayerModel baseLayer = BaseLayerMapper.invoke(momentsDto != null ? momentsDto.getBaseLayer() : null);
                Date updateTime;
                // Missing timestamps default to new Date(), the current time at mapping, so two
                // calls on the same DTO can produce different dates.
                if (momentsDto == null || (updateTime = momentsDto.getUpdateTime()) == null) {
                    updateTime = new Date();
                }
                Date createTime;
                if (momentsDto == null || (createTime = momentsDto.getCreateTime()) == null) {
                    createTime = new Date();
                }
                Integer likesValue;
                int likes;
                // A null likes count becomes 0; a non-null Integer is unboxed as is.
                if (momentsDto != null && (likesValue = momentsDto.getLikes()) != null) {
                    likes = likesValue;
                } else {
                    likes = 0;
                }
                BlazeDatabase database = BlazeDatabase.Companion.instance();
                MomentLikedStatusDao momentsLikedDao;
                boolean isLiked;
                // If the database instance or its liked-status DAO is null, isLiked is false and
                // no lookup happens. Otherwise the moment id, or the empty string when absent, is
                // passed to isLiked.
                if (database != null && (momentsLikedDao = database.getMomentsLikedDao()) != null) {
                    if (momentsDto != null) {
                        String momentId = momentsDto.getId();
                        if (momentId != null) {
                            likedLookupId = momentId;
                        }
                    }
                    isLiked = momentsLikedDao.isLiked(likedLookupId);
                } else {
                    isLiked = false;
                }
                InteractionModel interaction = InteractionDtoMapper.toInteractionModel(momentsDto != null ? momentsDto.getInteraction() : null);
                List geoRestriction = momentsDto != null ? momentsDto.getGeoRestriction() : null;
                Map entitiesMap;
                if (momentsDto != null) {
                    Map<String, String> entities = momentsDto.getEntities();
                    if (entities != null) {
                        ArrayList pairs = new ArrayList<>();
                        for (Map.Entry<String, String> entry : entities.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            Pair pair;
                            // An entry with a null key or a null value is skipped, e.g. {a=1,
                            // b=null} yields {a=1}.
                            if (key != null && value != null) {
                                pair = TuplesKt.to(key, value);
                            } else {
                                pair = null;
                            }
                            if (pair != null) {
                                pairs.add(pair);
                            }
                        }
                        // An empty pairs list gives an empty map. A null DTO or null entities also
                        // ends as an empty map, so entitiesMap is never null.
                        entitiesMap = MapsKt.toMap(pairs);
                        if (entitiesMap == null) {
                            entitiesMap = MapsKt.emptyMap();
                        }
                    } else {
                        entitiesMap = MapsKt.emptyMap();
                    }
                } else {
                    entitiesMap = MapsKt.emptyMap();
                }
                // Mapped inside the loop, so a non-null ad DTO is converted once for each moment
                // and not once per call.
                BlazeAdInfoModel blazeAdInfo = blazeAdInfoDto != null ? AdInfoMapper.INSTANCE.toBlazeAdInfoModel(blazeAdInfoDto) : null;
                Integer integer = 0;
                // Apart from the mapped fields, the constructor receives null, false and Integer 0
                // in fixed positions, with isLiked and likes as the last two arguments.
                models.add(new MomentsModel(id, title, subtitle, description, durationMillis, poster, cta, baseLayer, updateTime, null, thumbnails,
                        createTime, false, integer, interaction, geoRestriction, entitiesMap, blazeAdInfo, isLiked, likes));
            }
        } else {
            result = CollectionsKt.emptyList();
        }
        return result;
    }
}

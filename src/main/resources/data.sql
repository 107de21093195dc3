-- 新文件存放的根目录，id 与 files.gg-root-file-id 一致；rootpath 相对于工作目录
insert into gg_rootfile (id, rootpath) select 'root', 'data/files' where not exists (select 1 from gg_rootfile where id = 'root');
